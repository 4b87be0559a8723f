/*
 * Holds a time window as raw start_time and end_time strings plus two int values, time and type,
 * deserialized by Gson; an absent int key yields 0.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LimitSetting {
	@Expose
	@SerializedName("end_time")
	private String end_time;
	@Expose
	@SerializedName("start_time")
	private String start_time;
	@Expose
	@SerializedName("time")
	private int time;
	@Expose
	@SerializedName("type")
	private int type;

	public String getEnd_time() {
		return end_time;
	}
	public String getStart_time() {
		return start_time;
	}
	public int getTime() {
		return time;
	}
	public int getType() {
		return type;
	}
}
