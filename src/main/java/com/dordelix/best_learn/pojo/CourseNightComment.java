/*
 * Holds four lists of SetCourseComment under comment1, comment2, comment3 and userList. Every list
 * has a setter, so a list can be replaced after decoding, or the object can be filled locally for
 * serialization.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CourseNightComment {
	@Expose
	@SerializedName("comment1")
	private List<SetCourseComment> comment1;
	@Expose
	@SerializedName("comment2")
	private List<SetCourseComment> comment2;
	@Expose
	@SerializedName("comment3")
	private List<SetCourseComment> comment3;
	@Expose
	@SerializedName("userList")
	private List<SetCourseComment> userList;

	public List<SetCourseComment> getComment1() {
		return comment1;
	}
	/**
	 * The setter stores the given list reference itself, so later changes the caller makes to that
	 * list show through this object.
	 */
	public void setComment1(List<SetCourseComment> comment1) {
		this.comment1 = comment1;
	}
	public List<SetCourseComment> getComment2() {
		return comment2;
	}
	public void setComment2(List<SetCourseComment> comment2) {
		this.comment2 = comment2;
	}
	public List<SetCourseComment> getComment3() {
		return comment3;
	}
	public void setComment3(List<SetCourseComment> comment3) {
		this.comment3 = comment3;
	}
	public List<SetCourseComment> getUserList() {
		return userList;
	}
	public void setUserList(List<SetCourseComment> userList) {
		this.userList = userList;
	}
}
