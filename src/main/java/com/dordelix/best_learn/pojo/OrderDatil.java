/*
 * One order line, listed in OrderStatisticsByMonth.orderDatils. actualPaid is a float, so amounts
 * hold about seven significant digits; payTime stays a raw string and packageType and type are
 * plain ints.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderDatil {
	@Expose
	@SerializedName("actualPaid")
	private float actualPaid;
	@Expose
	@SerializedName("name")
	private String name;
	@Expose
	@SerializedName("packageType")
	private int packageType;
	@Expose
	@SerializedName("payTime")
	private String payTime;
	@Expose
	@SerializedName("type")
	private int type;

	public float getActualPaid() {
		return actualPaid;
	}
	public String getName() {
		return name;
	}
	public int getPackageType() {
		return packageType;
	}
	public String getPayTime() {
		return payTime;
	}
	public int getType() {
		return type;
	}
}
