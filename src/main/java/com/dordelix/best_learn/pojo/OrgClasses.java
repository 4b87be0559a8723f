package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OrgClasses implements Serializable {
	private static final long serialVersionUID = 1L;
	@Expose
	@SerializedName("activity")
	private Activity activity;
	@Expose
	@SerializedName("comments")
	private List<LessonComment> comments;
	@Expose
	@SerializedName("id")
	private int id;
	@Expose
	@SerializedName("lessons")
	private List<TrainLesson> lessons;
	@Expose
	@SerializedName("orgInfo")
	private OrganizationInfo orgInfo;
	@Expose
	@SerializedName("org_id")
	private int org_id;
	@Expose
	@SerializedName("isShowAll")
	public boolean isShowAll;

	public Activity getActivity() {
		return activity;
	}
	public List<LessonComment> getComments() {
		return comments;
	}
	public int getId() {
		return id;
	}
	public List<TrainLesson> getLessons() {
		return lessons;
	}
	public OrganizationInfo getOrgInfo() {
		return orgInfo;
	}
	public void setOrgInfo(OrganizationInfo orgInfo) {
		this.orgInfo = orgInfo;
	}
	public int getOrg_id() {
		return org_id;
	}
}
