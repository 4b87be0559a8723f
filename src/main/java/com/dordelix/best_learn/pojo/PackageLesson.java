/*
 * Groups a list of TrainLesson, an int limit and a list of ProductCategory; limit is stored as
 * given and is not applied to either list here.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PackageLesson {
	@Expose
	@SerializedName("lessons")
	private List<TrainLesson> lessons;
	@Expose
	@SerializedName("limit")
	private int limit;
	@Expose
	@SerializedName("productCategorys")
	private List<ProductCategory> productCategorys;

	public List<TrainLesson> getLessons() {
		return lessons;
	}
	public int getLimit() {
		return limit;
	}
	public List<ProductCategory> getProductCategorys() {
		return productCategorys;
	}
}
