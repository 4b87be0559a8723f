/*
 * Describes one sent record for a child and lesson, parsed from JSON by Gson. Every field is
 * read-only through getters except isView, which callers can change after parsing.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecordSendInfo {
	@Expose
	@SerializedName("childName")
	private String childName;
	@Expose
	@SerializedName("id")
	private int id;
	/**
	 * An int flag rather than a boolean, so a JSON true or false here fails to parse and only
	 * numbers fit.
	 */
	@Expose
	@SerializedName("isView")
	private int isView;
	@Expose
	@SerializedName("lessonName")
	private String lessonName;
	@Expose
	@SerializedName("param")
	private String param;
	/**
	 * Null when the key is absent, while an empty JSON array gives an empty list.
	 */
	@Expose
	@SerializedName("pictures")
	private List<String> pictures;
	/**
	 * Kept as a String even though it is named as a count, so both JSON numbers and strings parse
	 * into it.
	 */
	@Expose
	@SerializedName("recordCount")
	private String recordCount;
	@Expose
	@SerializedName("recordTime")
	private String recordTime;
	/**
	 * An int code that stays 0 when status is missing.
	 */
	@Expose
	@SerializedName("status")
	private int status;
	@Expose
	@SerializedName("teacherName")
	private String teacherName;

	public String getChildName() {
		return childName;
	}
	public int getId() {
		return id;
	}
	public int getIsView() {
		return isView;
	}
	public void setIsView(int isView) {
		this.isView = isView;
	}
	public String getLessonName() {
		return lessonName;
	}
	public String getParam() {
		return param;
	}
	public List<String> getPictures() {
		return pictures;
	}
	public String getRecordCount() {
		return recordCount;
	}
	public String getRecordTime() {
		return recordTime;
	}
	public int getStatus() {
		return status;
	}
	public String getTeacherName() {
		return teacherName;
	}
}
