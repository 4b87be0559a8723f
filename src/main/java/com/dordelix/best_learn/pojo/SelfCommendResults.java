package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SelfCommendResults {
	@Expose
	@SerializedName("parCommend")
	private String parCommend;
	@Expose
	@SerializedName("score")
	private String score;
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
	public String getScore() {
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
}
