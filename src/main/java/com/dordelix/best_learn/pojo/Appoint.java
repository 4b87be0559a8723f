/*
 * Gson-mapped record with an id, status, target and type as ints, text content, a nested
 * SetCourseComment and a TrainLesson. It offers getters only.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Appoint {
	/**
	 * amount is a boxed Float, so it is null when the key is absent, unlike the int fields that
	 * default to 0; unboxing a null value throws NullPointerException.
	 */
	@Expose
	@SerializedName("amount")
	private Float amount;
	@Expose
	@SerializedName("content")
	private String content;
	@Expose
	@SerializedName("id")
	private int id;
	@Expose
	@SerializedName("setCourseComment")
	private SetCourseComment setCourseComment;
	@Expose
	@SerializedName("status")
	private int status;
	@Expose
	@SerializedName("target")
	private int target;
	@Expose
	@SerializedName("trainLesson")
	private TrainLesson trainLesson;
	@Expose
	@SerializedName("type")
	private int type;

	public Float getAmount() {
		return amount;
	}
	public String getContent() {
		return content;
	}
	public int getId() {
		return id;
	}
	public SetCourseComment getSetCourseComment() {
		return setCourseComment;
	}
	public int getStatus() {
		return status;
	}
	public int getTarget() {
		return target;
	}
	public TrainLesson getTrainLesson() {
		return trainLesson;
	}
	public int getType() {
		return type;
	}
}
