/*
 * One exercise attempt: the nested ExamPaper, an id, an int score, a type string and the creation
 * time.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExerciseRecord {
	@Expose
	@SerializedName("createTime")
	private String createTime;
	@Expose
	@SerializedName("examPaper")
	private ExamPaper examPaper;
	@Expose
	@SerializedName("id")
	private int id;
	@Expose
	@SerializedName("score")
	private int score;
	/**
	 * type is a String here, unlike the int type codes in the other classes, so the JSON value is
	 * kept as text.
	 */
	@Expose
	@SerializedName("type")
	private String type;

	public String getCreateTime() {
		return createTime;
	}
	public ExamPaper getExamPaper() {
		return examPaper;
	}
	public int getId() {
		return id;
	}
	public int getScore() {
		return score;
	}
	public String getType() {
		return type;
	}
}
