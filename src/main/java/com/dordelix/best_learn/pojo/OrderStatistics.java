/*
 * Top-level statistics reply: a PageBean of OrderStatisticsByMonth, a list of picture strings and
 * an overall float surplus that is read separately from the per-month surplus values.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderStatistics {
	@Expose
	@SerializedName("orderStatisticsByMonths")
	private PageBean<OrderStatisticsByMonth> orderStatisticsByMonths;
	@Expose
	@SerializedName("startPictureList")
	private List<String> startPictureList;
	@Expose
	@SerializedName("surplus")
	private float surplus;

	public PageBean<OrderStatisticsByMonth> getOrderStatisticsByMonths() {
		return orderStatisticsByMonths;
	}
	public List<String> getStartPictureList() {
		return startPictureList;
	}
	public float getSurplus() {
		return surplus;
	}
}
