/*
 * Wraps a list of any element type together with three total strings read from JSON by Gson.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson cannot see T from the raw class, so parse with a TypeToken of the full type, otherwise list
 * items come back as maps.
 */
public class TodayMyFruitInfo<T> {
	@Expose
	@SerializedName("list")
	private List<T> list;
	/**
	 * Matched literally as tatal_redheart, and held as a String like the other totals.
	 */
	@Expose
	@SerializedName("tatal_redheart")
	private String tatal_redheart;
	@Expose
	@SerializedName("total_flowers")
	private String total_flowers;
	@Expose
	@SerializedName("total_star")
	private String total_star;

	public List<T> getList() {
		return list;
	}
	public String getTatal_redheart() {
		return tatal_redheart;
	}
	public String getTotal_flowers() {
		return total_flowers;
	}
	public String getTotal_star() {
		return total_star;
	}
}
