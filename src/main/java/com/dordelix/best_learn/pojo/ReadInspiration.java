/*
 * Serializable entry with a User author, content text and an image path, plus a reply given as
 * reply text, replyTime and replyUid. Times stay raw strings, and every field comes only from
 * Gson.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReadInspiration implements Serializable {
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
	@SerializedName("imgPath")
	private String imgPath;
	/**
	 * If the reply keys are absent, reply and replyTime stay null and replyUid stays 0, so check
	 * reply before showing it.
	 */
	@Expose
	@SerializedName("reply")
	private String reply;
	@Expose
	@SerializedName("replyTime")
	private String replyTime;
	@Expose
	@SerializedName("replyUid")
	private int replyUid;
	@Expose
	@SerializedName("user")
	private User user;

	public String getContent() {
		return content;
	}
	public String getCreateTime() {
		return createTime;
	}
	public int getId() {
		return id;
	}
	public String getImgPath() {
		return imgPath;
	}
	public String getReply() {
		return reply;
	}
	public String getReplyTime() {
		return replyTime;
	}
	public int getReplyUid() {
		return replyUid;
	}
	public User getUser() {
		return user;
	}
}
