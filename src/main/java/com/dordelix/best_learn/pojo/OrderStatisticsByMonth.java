/*
 * Per-month totals with expense, inCome and surplus as floats, the month as a raw string and its
 * OrderDatil lines. surplus is read from JSON, not computed as inCome minus expense, so the two
 * need not match.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderStatisticsByMonth {
	@Expose
	@SerializedName("expense")
	private float expense;
	@Expose
	@SerializedName("inCome")
	private float inCome;
	@Expose
	@SerializedName("month")
	private String month;
	@Expose
	@SerializedName("orderDatils")
	private List<OrderDatil> orderDatils;
	@Expose
	@SerializedName("surplus")
	private float surplus;

	public float getExpense() {
		return expense;
	}
	public float getInCome() {
		return inCome;
	}
	public String getMonth() {
		return month;
	}
	public List<OrderDatil> getOrderDatils() {
		return orderDatils;
	}
	public float getSurplus() {
		return surplus;
	}
}
