/*
 * coins and flowers arrive as strings, not numbers, so callers must parse them;
 * coursePackageOrders is a PageBean whose dataList holds CoursePackageOrder items.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LittleManAccount {
	@Expose
	@SerializedName("coins")
	private String coins;
	@Expose
	@SerializedName("coursePackageOrders")
	private PageBean<CoursePackageOrder> coursePackageOrders;
	@Expose
	@SerializedName("flowers")
	private String flowers;

	public String getCoins() {
		return coins;
	}
	public PageBean<CoursePackageOrder> getCoursePackageOrders() {
		return coursePackageOrders;
	}
	public String getFlowers() {
		return flowers;
	}
}
