/*
 * One comment on an Invitation: its text, a creation time kept as a raw string and the commenting
 * User; it is Serializable so it can travel inside a serialized Invitation.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InvitationComment implements Serializable {
	private static final long serialVersionUID = 1L;
	@Expose
	@SerializedName("content")
	private String content;
	@Expose
	@SerializedName("createTime")
	private String createTime;
	@Expose
	@SerializedName("user")
	private User user;

	public String getContent() {
		return content;
	}
	public String getCreateTime() {
		return createTime;
	}
	public User getUser() {
		return user;
	}
}
