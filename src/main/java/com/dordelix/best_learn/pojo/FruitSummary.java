/*
 * Read-only holder for one JSON object of five int counts and a String rank, each bound to its key
 * by @SerializedName; Gson fills the private fields by reflection, since there are no setters.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FruitSummary {
	@Expose
	@SerializedName("evaluation")
	private int evaluation;
	@Expose
	@SerializedName("goodAttainment")
	private int goodAttainment;
	@Expose
	@SerializedName("goodHobby")
	private int goodHobby;
	@Expose
	@SerializedName("goodStudy")
	private int goodStudy;
	/**
	 * rank is a String, unlike the other values, so it keeps the JSON text as given; when the key
	 * is absent it stays null, while a missing count reads as 0.
	 */
	@Expose
	@SerializedName("rank")
	private String rank;
	@Expose
	@SerializedName("thanksGiving")
	private int thanksGiving;

	public int getEvaluation() {
		return evaluation;
	}
	public int getGoodAttainment() {
		return goodAttainment;
	}
	public int getGoodHobby() {
		return goodHobby;
	}
	public int getGoodStudy() {
		return goodStudy;
	}
	public String getRank() {
		return rank;
	}
	public int getThanksGiving() {
		return thanksGiving;
	}
}
