/*
 * Three time values kept as raw JSON strings with no parsing, so callers parse endTime,
 * generateDate and startTime themselves; an absent key leaves null.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeworkHistory {
	@Expose
	@SerializedName("endTime")
	private String endTime;
	@Expose
	@SerializedName("generateDate")
	private String generateDate;
	@Expose
	@SerializedName("startTime")
	private String startTime;

	public String getEndTime() {
		return endTime;
	}
	public String getGenerateDate() {
		return generateDate;
	}
	public String getStartTime() {
		return startTime;
	}
}
