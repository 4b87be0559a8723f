/*
 * Gson-mapped, Serializable purchase record with paid amounts (actualPaid, priceCounter,
 * pricePackage), ids, trade numbers, time strings, a star discount and a nested UserRelation. It
 * offers getters only.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BookSecret implements Serializable {
	private static final long serialVersionUID = 1L;
	@Expose
	@SerializedName("actualPaid")
	private float actualPaid;
	@Expose
	@SerializedName("buyAmount")
	private int buyAmount;
	/**
	 * The field and key are spelled creatTime, and the key must match the JSON exactly for the
	 * value to be parsed.
	 */
	@Expose
	@SerializedName("creatTime")
	private String creatTime;
	@Expose
	@SerializedName("id")
	private int id;
	@Expose
	@SerializedName("introduction")
	private String introduction;
	@Expose
	@SerializedName("name")
	private String name;
	@Expose
	@SerializedName("orderId")
	private int orderId;
	@Expose
	@SerializedName("outTradeNo")
	private String outTradeNo;
	@Expose
	@SerializedName("payTime")
	private String payTime;
	@Expose
	@SerializedName("priceCounter")
	private float priceCounter;
	/**
	 * pricePackage is the only boxed Float, so it may be null, while the primitive amounts read 0
	 * when absent.
	 */
	@Expose
	@SerializedName("pricePackage")
	private Float pricePackage;
	/**
	 * starDiscount is kept as a string, not a number.
	 */
	@Expose
	@SerializedName("starDiscount")
	private String starDiscount;
	@Expose
	@SerializedName("tradeNo")
	private String tradeNo;
	@Expose
	@SerializedName("userRelation")
	private UserRelation userRelation;

	public float getActualPaid() {
		return actualPaid;
	}
	public int getBuyAmount() {
		return buyAmount;
	}
	public String getCreatTime() {
		return creatTime;
	}
	public int getId() {
		return id;
	}
	public String getIntroduction() {
		return introduction;
	}
	public String getName() {
		return name;
	}
	public int getOrderId() {
		return orderId;
	}
	public String getOutTradeNo() {
		return outTradeNo;
	}
	public String getPayTime() {
		return payTime;
	}
	public float getPriceCounter() {
		return priceCounter;
	}
	public Float getPricePackage() {
		return pricePackage;
	}
	public String getStarDiscount() {
		return starDiscount;
	}
	public String getTradeNo() {
		return tradeNo;
	}
	public UserRelation getUserRelation() {
		return userRelation;
	}
}
