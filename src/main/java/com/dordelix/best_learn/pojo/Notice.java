/*
 * Serializable notice with id, title, content and a createTime kept as a raw string; all four are
 * read-only and come from Gson deserialization, so a missing id reads as 0.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Notice implements Serializable {
	private static final long serialVersionUID = 1L;
	@Expose
	@SerializedName("content")
	private String content;
	@Expose
	@SerializedName("createTime")
	private String createTime;
	@Expose
	@SerializedName("id")
	private int id;
	@Expose
	@SerializedName("title")
	private String title;

	public String getContent() {
		return content;
	}
	public String getCreateTime() {
		return createTime;
	}
	public int getId() {
		return id;
	}
	public String getTitle() {
		return title;
	}
}
