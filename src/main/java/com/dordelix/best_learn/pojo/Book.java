/*
 * Gson-mapped, Serializable book record with prices as floats, counts as ints, buyAmount as a
 * string, a list of paths, a single pictures string and a nested ReadInspiration. num is the only
 * field that has a setter.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Book implements Serializable {
	private static final long serialVersionUID = 1L;
	@Expose
	@SerializedName("buyAmount")
	private String buyAmount;
	@Expose
	@SerializedName("description")
	private String description;
	/**
	 * price and discountPrice are primitive floats, so a missing key reads as 0.0 rather than
	 * null.
	 */
	@Expose
	@SerializedName("discountPrice")
	private float discountPrice;
	@Expose
	@SerializedName("enrollCount")
	private int enrollCount;
	@Expose
	@SerializedName("grade")
	private int grade;
	@Expose
	@SerializedName("id")
	private int id;
	@Expose
	@SerializedName("name")
	private String name;
	@Expose
	@SerializedName("num")
	private int num;
	/**
	 * paths is a list while pictures is one string; the two come from separate JSON keys.
	 */
	@Expose
	@SerializedName("paths")
	private List<String> paths;
	@Expose
	@SerializedName("pictures")
	private String pictures;
	@Expose
	@SerializedName("price")
	private float price;
	@Expose
	@SerializedName("readInspiration")
	private ReadInspiration readInspiration;
	@Expose
	@SerializedName("tips")
	private String tips;

	public String getBuyAmount() {
		return buyAmount;
	}
	public String getDescription() {
		return description;
	}
	public float getDiscountPrice() {
		return discountPrice;
	}
	public int getEnrollCount() {
		return enrollCount;
	}
	public int getGrade() {
		return grade;
	}
	public int getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public int getNum() {
		return num;
	}
	/**
	 * Changes num on this object only; no other field is derived from it.
	 */
	public void setNum(int num) {
		this.num = num;
	}
	public List<String> getPaths() {
		return paths;
	}
	public String getPictures() {
		return pictures;
	}
	public float getPrice() {
		return price;
	}
	public ReadInspiration getReadInspiration() {
		return readInspiration;
	}
	public String getTips() {
		return tips;
	}
}
