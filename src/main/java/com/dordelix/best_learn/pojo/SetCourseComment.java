/*
 * Models one course comment with its author's account and pet name, the text, a count, a time and
 * int codes. Gson fills it from JSON, and setters let code build or edit one.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SetCourseComment implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Stays 0 when the JSON lacks answerId.
	 */
	@Expose
	@SerializedName("answerId")
	private int answerId;
	/**
	 * These keys use underscores, child_account and child_petName, and are matched literally
	 * against the JSON.
	 */
	@Expose
	@SerializedName("child_account")
	private String child_account;
	@Expose
	@SerializedName("child_petName")
	private String child_petName;
	@Expose
	@SerializedName("content")
	private String content;
	/**
	 * Has only a getter, so this count comes from parsed JSON and no method of this class changes
	 * it.
	 */
	@Expose
	@SerializedName("count")
	private int count;
	/**
	 * Has only a setter, so code can fill it but reads it back only through Gson serialization.
	 */
	@Expose
	@SerializedName("createTime")
	private String createTime;
	@Expose
	@SerializedName("id")
	private int id;
	/**
	 * selection and type are int codes that default to 0 when absent.
	 */
	@Expose
	@SerializedName("selection")
	private int selection;
	@Expose
	@SerializedName("type")
	private int type;

	public int getAnswerId() {
		return answerId;
	}
	public String getChild_account() {
		return child_account;
	}
	public void setChild_account(String child_account) {
		this.child_account = child_account;
	}
	public void setChild_petName(String child_petName) {
		this.child_petName = child_petName;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public int getCount() {
		return count;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getSelection() {
		return selection;
	}
	public void setSelection(int selection) {
		this.selection = selection;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
}
