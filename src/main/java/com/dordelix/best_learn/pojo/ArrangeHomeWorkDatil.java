/*
 * Gson-mapped bundle joining one ArrangeHomeWorkAnswer, one ArrangeHomeWork and one
 * ArrangeHomeworkPostil with a petname. Although arrangeHomeWorks and arrangeHomeworkPostils have
 * plural names, each holds a single object, so the JSON must supply objects there, not arrays.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ArrangeHomeWorkDatil {
	@Expose
	@SerializedName("arrangeHomeWorkAnswer")
	private ArrangeHomeWorkAnswer arrangeHomeWorkAnswer;
	@Expose
	@SerializedName("arrangeHomeWorks")
	private ArrangeHomeWork arrangeHomeWorks;
	@Expose
	@SerializedName("arrangeHomeworkPostils")
	private ArrangeHomeworkPostil arrangeHomeworkPostils;
	@Expose
	@SerializedName("petname")
	private String petname;

	public ArrangeHomeWorkAnswer getArrangeHomeWorkAnswer() {
		return arrangeHomeWorkAnswer;
	}
	public ArrangeHomeWork getArrangeHomeWorks() {
		return arrangeHomeWorks;
	}
	public ArrangeHomeworkPostil getArrangeHomeworkPostils() {
		return arrangeHomeworkPostils;
	}
	public String getPetname() {
		return petname;
	}
}
