/*
 * One coupon as decoded by Gson: text fields, start and end times as strings, money amounts and
 * integer state codes. Every field is a String or a primitive, so Java serialization of a coupon
 * needs no other Serializable types.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Coupon implements Serializable {
	/**
	 * Java serialization compares this value on read, so changing it makes previously serialized
	 * coupons fail to load.
	 */
	private static final long serialVersionUID = 1L;
	@Expose
	@SerializedName("description")
	private String description;
	@Expose
	@SerializedName("endTime")
	private String endTime;
	@Expose
	@SerializedName("id")
	private int id;
	@Expose
	@SerializedName("isGet")
	private int isGet;
	/**
	 * limitMoney is a float while money is an int, so only limitMoney keeps fractions. A
	 * fractional value sent for money makes Gson reject the input.
	 */
	@Expose
	@SerializedName("limitMoney")
	private float limitMoney;
	@Expose
	@SerializedName("money")
	private int money;
	@Expose
	@SerializedName("name")
	private String name;
	@Expose
	@SerializedName("sendId")
	private int sendId;
	@Expose
	@SerializedName("startTime")
	private String startTime;
	@Expose
	@SerializedName("status")
	private int status;

	public String getDescription() {
		return description;
	}
	public String getEndTime() {
		return endTime;
	}
	public int getId() {
		return id;
	}
	public int getIsGet() {
		return isGet;
	}
	public float getLimitMoney() {
		return limitMoney;
	}
	public int getMoney() {
		return money;
	}
	public String getName() {
		return name;
	}
	public int getSendId() {
		return sendId;
	}
	public String getStartTime() {
		return startTime;
	}
	public int getStatus() {
		return status;
	}
}
