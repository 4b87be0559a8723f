/*
 * Serializable bundle of an organization with its lessons and comments, extended by OrgClasses.
 * orgInfo alone has a setter, so it can be replaced after deserialization; comments and lessons
 * come only from JSON.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OrgLessonInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	@Expose
	@SerializedName("comments")
	private List<LessonComment> comments;
	@Expose
	@SerializedName("lessons")
	private List<TrainLesson> lessons;
	@Expose
	@SerializedName("orgInfo")
	private OrganizationInfo orgInfo;

	public List<LessonComment> getComments() {
		return comments;
	}
	public List<TrainLesson> getLessons() {
		return lessons;
	}
	public OrganizationInfo getOrgInfo() {
		return orgInfo;
	}
	/**
	 * Replaces the organization reference only; lessons and comments stay as they were.
	 */
	public void setOrgInfo(OrganizationInfo orgInfo) {
		this.orgInfo = orgInfo;
	}
}
