/*
 * Holds flower and money totals together with a page of entries of the same type, so one class
 * describes both a summary and each record in it. Gson builds the nested PageBean<FlowerHistory>
 * from the field's generic type and decodes the entries recursively. All amounts are floats and
 * read 0.0 when absent.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FlowerHistory {
	@Expose
	@SerializedName("amount")
	private float amount;
	@Expose
	@SerializedName("courseCount")
	private int courseCount;
	@Expose
	@SerializedName("createTime")
	private String createTime;
	@Expose
	@SerializedName("description")
	private String description;
	/**
	 * For example, a summary object carries sumFlower and sumMoney plus this page. Each entry
	 * inside the page fills amount, createTime and description. An entry with no pageBean key
	 * leaves it null, which ends the nesting.
	 */
	@Expose
	@SerializedName("pageBean")
	private PageBean<FlowerHistory> pageBean;
	@Expose
	@SerializedName("petname")
	private String petname;
	@Expose
	@SerializedName("recordCount")
	private int recordCount;
	@Expose
	@SerializedName("sumFlower")
	private float sumFlower;
	@Expose
	@SerializedName("sumIncomeFlower")
	private float sumIncomeFlower;
	@Expose
	@SerializedName("sumIncomeMoney")
	private float sumIncomeMoney;
	@Expose
	@SerializedName("sumMoney")
	private float sumMoney;
	@Expose
	@SerializedName("sumPayFlower")
	private float sumPayFlower;
	@Expose
	@SerializedName("sumPayMoney")
	private float sumPayMoney;
	@Expose
	@SerializedName("type")
	private int type;

	public float getAmount() {
		return amount;
	}
	public int getCourseCount() {
		return courseCount;
	}
	public String getCreateTime() {
		return createTime;
	}
	public String getDescription() {
		return description;
	}
	public PageBean<FlowerHistory> getPageBean() {
		return pageBean;
	}
	public String getPetname() {
		return petname;
	}
	public int getRecordCount() {
		return recordCount;
	}
	public float getSumFlower() {
		return sumFlower;
	}
	public float getSumIncomeFlower() {
		return sumIncomeFlower;
	}
	public float getSumIncomeMoney() {
		return sumIncomeMoney;
	}
	public float getSumMoney() {
		return sumMoney;
	}
	public float getSumPayFlower() {
		return sumPayFlower;
	}
	public float getSumPayMoney() {
		return sumPayMoney;
	}
	public int getType() {
		return type;
	}
}
