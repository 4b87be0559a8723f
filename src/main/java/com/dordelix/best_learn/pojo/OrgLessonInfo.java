package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrgLessonInfo {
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
}
