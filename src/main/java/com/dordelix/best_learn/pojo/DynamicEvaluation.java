/*
 * One evaluation item with a title, content, and selection and type codes, decoded by Gson and
 * Serializable. content, isUse, titleId and type have setters, so those four can be edited
 * locally, for example before the object is serialized again. id, title and selection stay as
 * received.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DynamicEvaluation implements Serializable {
	private static final long serialVersionUID = 1L;
	@Expose
	@SerializedName("content")
	private String content;
	@Expose
	@SerializedName("id")
	private int id;
	/**
	 * isUse is an int flag, so decoding accepts only numbers and a JSON boolean fails.
	 */
	@Expose
	@SerializedName("isUse")
	private int isUse;
	@Expose
	@SerializedName("selection")
	private int selection;
	@Expose
	@SerializedName("title")
	private String title;
	@Expose
	@SerializedName("titleId")
	private int titleId;
	@Expose
	@SerializedName("type")
	private int type;

	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public int getId() {
		return id;
	}
	public int getIsUse() {
		return isUse;
	}
	public void setIsUse(int isUse) {
		this.isUse = isUse;
	}
	public int getSelection() {
		return selection;
	}
	public String getTitle() {
		return title;
	}
	public int getTitleId() {
		return titleId;
	}
	public void setTitleId(int titleId) {
		this.titleId = titleId;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
}
