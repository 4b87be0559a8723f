/*
 * One order of a course package, decoded by Gson: amounts, trade numbers and times, the ordered
 * CoursePackage, the per-course infos and the user relation. The order and its nested
 * CoursePackage are both Serializable, so the order can be passed through Java serialization as
 * long as the other nested values are serializable too. All members are read-only after decoding.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CoursePackageOrder implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * actualPaid is a String while buyAmount and coins are ints, so the paid amount keeps whatever
	 * formatting was received.
	 */
	@Expose
	@SerializedName("actualPaid")
	private String actualPaid;
	@Expose
	@SerializedName("buyAmount")
	private int buyAmount;
	@Expose
	@SerializedName("coins")
	private int coins;
	/**
	 * A full CoursePackage is nested here, so its prices, lessons and pictures are reached through
	 * getCoursePackage(). It is null if the key is absent.
	 */
	@Expose
	@SerializedName("coursePackage")
	private CoursePackage coursePackage;
	@Expose
	@SerializedName("description")
	private String description;
	@Expose
	@SerializedName("enrollInfoId")
	private int enrollInfoId;
	@Expose
	@SerializedName("id")
	private int id;
	@Expose
	@SerializedName("infos")
	private List<PackageCourseInfo> infos;
	@Expose
	@SerializedName("name")
	private String name;
	@Expose
	@SerializedName("outTradeNo")
	private String outTradeNo;
	@Expose
	@SerializedName("payTime")
	private String payTime;
	@Expose
	@SerializedName("tradeTime")
	private String tradeTime;
	@Expose
	@SerializedName("userRelation")
	private UserRelation userRelation;
	/**
	 * The JSON key here is lower-case websitename, unlike websiteName in CourseCommentData, and
	 * the annotation must match the received key exactly.
	 */
	@Expose
	@SerializedName("websitename")
	private String websitename;

	public String getActualPaid() {
		return actualPaid;
	}
	public int getBuyAmount() {
		return buyAmount;
	}
	public int getCoins() {
		return coins;
	}
	public CoursePackage getCoursePackage() {
		return coursePackage;
	}
	public String getDescription() {
		return description;
	}
	public int getEnrollInfoId() {
		return enrollInfoId;
	}
	public int getId() {
		return id;
	}
	public List<PackageCourseInfo> getInfos() {
		return infos;
	}
	public String getName() {
		return name;
	}
	public String getOutTradeNo() {
		return outTradeNo;
	}
	public String getPayTime() {
		return payTime;
	}
	public String getTradeTime() {
		return tradeTime;
	}
	public UserRelation getUserRelation() {
		return userRelation;
	}
	public String getWebsitename() {
		return websitename;
	}
}
