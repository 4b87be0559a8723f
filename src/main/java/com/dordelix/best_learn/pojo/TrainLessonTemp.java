/*
 * A light lesson entry with counts, an enroll id, a jump code, a type and a name. Every field
 * except the name is an int, and all are read from JSON by Gson.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TrainLessonTemp {
	@Expose
	@SerializedName("courseCount")
	private int courseCount;
	/**
	 * Separate from id, with each read from its own key.
	 */
	@Expose
	@SerializedName("enrollId")
	private int enrollId;
	@Expose
	@SerializedName("id")
	private int id;
	/**
	 * An int code that is 0 when absent, and its values are interpreted by whatever code reads it.
	 */
	@Expose
	@SerializedName("jump")
	private int jump;
	@Expose
	@SerializedName("name")
	private String name;
	@Expose
	@SerializedName("recordCount")
	private int recordCount;
	@Expose
	@SerializedName("type")
	private int type;

	public int getCourseCount() {
		return courseCount;
	}
	public int getEnrollId() {
		return enrollId;
	}
	public int getId() {
		return id;
	}
	public int getJump() {
		return jump;
	}
	public String getName() {
		return name;
	}
	public int getRecordCount() {
		return recordCount;
	}
	public int getType() {
		return type;
	}
}
