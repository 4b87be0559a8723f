/*
 * Appeal record with content, createTime, status and handling fields: handleName, handleResult and
 * handleUid. status is a String rather than a number, and times stay raw strings. Gson fills every
 * field; there are no setters.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PromiseAppealEx {
	@Expose
	@SerializedName("content")
	private String content;
	@Expose
	@SerializedName("createTime")
	private String createTime;
	@Expose
	@SerializedName("handleName")
	private String handleName;
	@Expose
	@SerializedName("handleResult")
	private String handleResult;
	/**
	 * handleUid is an int, so a missing key yields 0, which reads the same as an explicit 0.
	 */
	@Expose
	@SerializedName("handleUid")
	private int handleUid;
	@Expose
	@SerializedName("id")
	private int id;
	@Expose
	@SerializedName("petName")
	private String petName;
	@Expose
	@SerializedName("status")
	private String status;

	public String getContent() {
		return content;
	}
	public String getCreateTime() {
		return createTime;
	}
	public String getHandleName() {
		return handleName;
	}
	public String getHandleResult() {
		return handleResult;
	}
	public int getHandleUid() {
		return handleUid;
	}
	public int getId() {
		return id;
	}
	public String getPetName() {
		return petName;
	}
	public String getStatus() {
		return status;
	}
}
