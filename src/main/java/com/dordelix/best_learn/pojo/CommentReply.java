/*
 * A reply to a comment, linked back through commentId, with its text, its creation time as text,
 * its own id and the replying User. Gson fills all of these, and they are read-only afterwards.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommentReply {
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
	/**
	 * Decoded with the User type's own field mapping; null when the key is absent.
	 */
	@Expose
	@SerializedName("user")
	private User user;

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
	public User getUser() {
		return user;
	}
}
