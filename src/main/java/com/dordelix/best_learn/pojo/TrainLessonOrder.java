/*
 * Describes one order for a training lesson: amounts and prices, contact and phone details,
 * seller, trade time, a verify code and the full nested TrainLesson. Gson parses all of it, and it
 * is read through getters only.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TrainLessonOrder {
	/**
	 * Kept as a String, while coins is an int and propertyPrice a float, so each amount needs its
	 * own conversion before doing math.
	 */
	@Expose
	@SerializedName("actualPaid")
	private String actualPaid;
	/**
	 * An int count that is 0 when buyAmount is missing.
	 */
	@Expose
	@SerializedName("buyAmount")
	private int buyAmount;
	@Expose
	@SerializedName("coins")
	private int coins;
	@Expose
	@SerializedName("contact")
	private String contact;
	@Expose
	@SerializedName("contactAddress")
	private String contactAddress;
	@Expose
	@SerializedName("description")
	private String description;
	/**
	 * A raw string from JSON, and nothing here parses its contents.
	 */
	@Expose
	@SerializedName("extra")
	private String extra;
	@Expose
	@SerializedName("id")
	private int id;
	@Expose
	@SerializedName("phone")
	private String phone;
	@Expose
	@SerializedName("propertyName")
	private String propertyName;
	/**
	 * A float, so a value like 0.1 is held only approximately and should be rounded before
	 * display.
	 */
	@Expose
	@SerializedName("propertyPrice")
	private float propertyPrice;
	@Expose
	@SerializedName("sellerName")
	private String sellerName;
	@Expose
	@SerializedName("tradeTime")
	private String tradeTime;
	/**
	 * Null when absent. It is a full TrainLesson, so its own getters give the lesson details
	 * inside the order.
	 */
	@Expose
	@SerializedName("trainLesson")
	private TrainLesson trainLesson;
	/**
	 * Parsed from this order's own key, separately from the nested lesson's verifyCode.
	 */
	@Expose
	@SerializedName("verifyCode")
	private String verifyCode;

	public String getActualPaid() {
		return actualPaid;
	}
	public int getBuyAmount() {
		return buyAmount;
	}
	public int getCoins() {
		return coins;
	}
	public String getContact() {
		return contact;
	}
	public String getContactAddress() {
		return contactAddress;
	}
	public String getDescription() {
		return description;
	}
	public String getExtra() {
		return extra;
	}
	public int getId() {
		return id;
	}
	public String getPhone() {
		return phone;
	}
	public String getPropertyName() {
		return propertyName;
	}
	public float getPropertyPrice() {
		return propertyPrice;
	}
	public String getSellerName() {
		return sellerName;
	}
	public String getTradeTime() {
		return tradeTime;
	}
	public TrainLesson getTrainLesson() {
		return trainLesson;
	}
	public String getVerifyCode() {
		return verifyCode;
	}
}
