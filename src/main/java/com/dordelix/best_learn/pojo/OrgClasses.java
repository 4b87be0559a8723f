package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The reply of getOrgByLessonId: the org, its lessons and comments of OrgLessonInfo, with its activity. */
public class OrgClasses extends OrgLessonInfo {
	private static final long serialVersionUID = 1L;
	@Expose
	@SerializedName("activity")
	private Activity activity;
	@Expose
	@SerializedName("id")
	private int id;
	@Expose
	@SerializedName("org_id")
	private int org_id;
	@Expose
	@SerializedName("isShowAll")
	public boolean isShowAll;

	public Activity getActivity() {
		return activity;
	}
	public int getId() {
		return id;
	}
	public int getOrg_id() {
		return org_id;
	}
}
