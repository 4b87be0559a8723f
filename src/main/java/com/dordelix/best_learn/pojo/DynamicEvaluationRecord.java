/*
 * A read-only record of an evaluation: its id, title and creation time, with the time kept as the
 * received string and not parsed.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DynamicEvaluationRecord {
	@Expose
	@SerializedName("id")
	private int id;
	@Expose
	@SerializedName("title")
	private String title;
	@Expose
	@SerializedName("createTime")
	private String createTime;

	public int getId() {
		return id;
	}
	public String getTitle() {
		return title;
	}
	public String getCreateTime() {
		return createTime;
	}
}
