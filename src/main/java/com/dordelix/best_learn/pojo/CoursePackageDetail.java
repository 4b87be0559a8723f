/*
 * Holds five PackageLesson sections that Gson decodes from goodAttainment, goodHabit, goodResult,
 * nForeword and sForeword. None of them can be changed afterwards.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CoursePackageDetail {
	@Expose
	@SerializedName("goodAttainment")
	private PackageLesson goodAttainment;
	@Expose
	@SerializedName("goodHabit")
	private PackageLesson goodHabit;
	@Expose
	@SerializedName("goodResult")
	private PackageLesson goodResult;
	@Expose
	@SerializedName("nForeword")
	private PackageLesson nForeword;
	@Expose
	@SerializedName("sForeword")
	private PackageLesson sForeword;

	public PackageLesson getGoodAttainment() {
		return goodAttainment;
	}
	public PackageLesson getGoodHabit() {
		return goodHabit;
	}
	public PackageLesson getGoodResult() {
		return goodResult;
	}
	/**
	 * Named getnForeword rather than getNForeword because the field's second letter is uppercase,
	 * which is the JavaBeans form for such names. getsForeword follows the same rule.
	 */
	public PackageLesson getnForeword() {
		return nForeword;
	}
	public PackageLesson getsForeword() {
		return sForeword;
	}
}
