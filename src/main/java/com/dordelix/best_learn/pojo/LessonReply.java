/*
 * Reply attached to a LessonComment: the reply text and the User who wrote it, read-only and
 * Serializable so it can nest inside a serialized LessonComment.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LessonReply implements Serializable {
	private static final long serialVersionUID = 1L;
	@Expose
	@SerializedName("content")
	private String content;
	@Expose
	@SerializedName("replyer")
	private User replyer;

	public String getContent() {
		return content;
	}
	public User getReplyer() {
		return replyer;
	}
}
