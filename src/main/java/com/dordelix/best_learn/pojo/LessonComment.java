/*
 * Comment record that nests a User poster and a LessonReply, plus a rating, a teaUid and a list of
 * travelPaths strings. Gson fills every field and there are no setters; being Serializable, it
 * needs User and LessonReply to be Serializable too.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LessonComment implements Serializable {
	private static final long serialVersionUID = 1L;
	@Expose
	@SerializedName("commentId")
	private int commentId;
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
	@SerializedName("poster")
	private User poster;
	/**
	 * reply is null when the JSON has no reply key, so callers null-check before reading its
	 * content.
	 */
	@Expose
	@SerializedName("reply")
	private LessonReply reply;
	/**
	 * satisfy is a float, so a fractional value such as 4.5 is kept rather than truncated.
	 */
	@Expose
	@SerializedName("satisfy")
	private float satisfy;
	@Expose
	@SerializedName("teaUid")
	private int teaUid;
	@Expose
	@SerializedName("travelPaths")
	private List<String> travelPaths;

	public int getCommentId() {
		return commentId;
	}
	public String getContent() {
		return content;
	}
	public String getCreateTime() {
		return createTime;
	}
	public int getId() {
		return id;
	}
	public User getPoster() {
		return poster;
	}
	public LessonReply getReply() {
		return reply;
	}
	public float getSatisfy() {
		return satisfy;
	}
	public int getTeaUid() {
		return teaUid;
	}
	public List<String> getTravelPaths() {
		return travelPaths;
	}
}
