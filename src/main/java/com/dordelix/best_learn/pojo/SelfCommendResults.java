/*
 * Stores one result with a text field, a double score and three int codes. Gson fills it from
 * JSON, and every field also has a setter, so code can build one by hand and serialize it.
 */
package com.dordelix.best_learn.pojo;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SelfCommendResults implements Serializable {
	/**
	 * A fixed serialVersionUID keeps Java-serialized copies readable across compatible field
	 * changes.
	 */
	private static final long serialVersionUID = 1L;
	@Expose
	@SerializedName("parCommend")
	private String parCommend;
	/**
	 * A double, so a fractional score such as 87.5 survives parsing, and the field is 0.0 when the
	 * key is absent.
	 */
	@Expose
	@SerializedName("score")
	private double score;
	/**
	 * These three int codes each default to 0 when their key is missing.
	 */
	@Expose
	@SerializedName("studyProgram")
	private int studyProgram;
	@Expose
	@SerializedName("subjectId")
	private int subjectId;
	@Expose
	@SerializedName("type")
	private int type;

	public String getParCommend() {
		return parCommend;
	}
	public double getScore() {
		return score;
	}
	public int getStudyProgram() {
		return studyProgram;
	}
	public int getSubjectId() {
		return subjectId;
	}
	public int getType() {
		return type;
	}
	public void setParCommend(String parCommend) {
		this.parCommend = parCommend;
	}
	public void setScore(double score) {
		this.score = score;
	}
	public void setStudyProgram(int studyProgram) {
		this.studyProgram = studyProgram;
	}
	public void setSubjectId(int subjectId) {
		this.subjectId = subjectId;
	}
	public void setType(int type) {
		this.type = type;
	}
}
