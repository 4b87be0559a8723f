/*
 * Pairs a SetCourseComment element with its comment count and a total count, plus a checked flag
 * that callers can toggle. It is Serializable.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ElementStatisticsCount implements Serializable {
	private static final long serialVersionUID = 1L;
	@Expose
	@SerializedName("commentCount")
	private int commentCount;
	/**
	 * The accessors are getIsChecked and setIsChecked, but Gson reads the field directly, so the
	 * "isChecked" JSON key maps here whatever the accessors are named.
	 */
	@Expose
	@SerializedName("isChecked")
	private boolean isChecked;
	@Expose
	@SerializedName("setCourseComment")
	private SetCourseComment setCourseComment;
	/**
	 * The field name follows the JSON key spelling; changing the key string stops Gson from
	 * filling it.
	 */
	@Expose
	@SerializedName("totleCommentCount")
	private int totleCommentCount;

	public int getCommentCount() {
		return commentCount;
	}
	public boolean getIsChecked() {
		return isChecked;
	}
	public void setIsChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
	public SetCourseComment getSetCourseComment() {
		return setCourseComment;
	}
	public int getTotleCommentCount() {
		return totleCommentCount;
	}
}
