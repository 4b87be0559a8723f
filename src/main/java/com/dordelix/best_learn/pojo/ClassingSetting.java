/*
 * One weekly schedule setting decoded by Gson: a day number, start and end strings, and a nested
 * module map.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class ClassingSetting {
	/**
	 * Gson builds this from a JSON object whose values are objects of integers, such as
	 * {"a":{"b":1}}. A missing key leaves it null.
	 */
	@Expose
	@SerializedName("module")
	private Map<String,Map<String,Integer>> module;
	@Expose
	@SerializedName("weekDay")
	private int weekDay;
	/**
	 * The times stay as the raw strings received; nothing here parses or compares them.
	 */
	@Expose
	@SerializedName("startTime")
	private String startTime;
	@Expose
	@SerializedName("endTime")
	private String endTime;

	public Map<String,Map<String,Integer>> getModule() {
		return module;
	}
	public int getWeekDay() {
		return weekDay;
	}
	public String getStartTime() {
		return startTime;
	}
	public String getEndTime() {
		return endTime;
	}
}
