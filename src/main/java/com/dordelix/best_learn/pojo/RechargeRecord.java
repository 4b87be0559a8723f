/*
 * Holds one recharge entry that Gson parses from JSON, matching each field to the key in its
 * @SerializedName. The fields carry coins, a time string, an id and two int codes, and only paid
 * and type can be changed after parsing.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RechargeRecord implements Serializable {
	/**
	 * A fixed serialVersionUID keeps copies written by Java serialization readable after
	 * compatible field changes.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Kept as a String, so both a JSON number and a JSON string parse here, and callers must
	 * convert it before doing arithmetic.
	 */
	@Expose
	@SerializedName("coins")
	private String coins;
	@Expose
	@SerializedName("createTime")
	private String createTime;
	@Expose
	@SerializedName("id")
	private int id;
	@Expose
	@SerializedName("paid")
	private int paid;
	@Expose
	@SerializedName("type")
	private int type;

	public String getCoins() {
		return coins;
	}
	public String getCreateTime() {
		return createTime;
	}
	public int getId() {
		return id;
	}
	public int getPaid() {
		return paid;
	}
	public void setPaid(int paid) {
		this.paid = paid;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
}
