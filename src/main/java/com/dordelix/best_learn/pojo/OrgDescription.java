/*
 * Pairs one OrganizationInfo with its list of TeacherInfo, both read-only from JSON; teacherList
 * is null, not empty, when the key is absent.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrgDescription {
	@Expose
	@SerializedName("organizationInfo")
	private OrganizationInfo organizationInfo;
	@Expose
	@SerializedName("teacherList")
	private List<TeacherInfo> teacherList;

	public OrganizationInfo getOrganizationInfo() {
		return organizationInfo;
	}
	public List<TeacherInfo> getTeacherList() {
		return teacherList;
	}
}
