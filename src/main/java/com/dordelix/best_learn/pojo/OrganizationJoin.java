/*
 * Links a lessonId and an organizationId with the OrganizationInfo, its websiteName and a checked
 * flag. isChecked has a setter but no getter, so code can set it and Gson can serialize it, while
 * this class offers no way to read it back.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrganizationJoin implements Serializable {
	private static final long serialVersionUID = 1L;
	@Expose
	@SerializedName("lessonId")
	private int lessonId;
	@Expose
	@SerializedName("organizationId")
	private int organizationId;
	@Expose
	@SerializedName("organizationInfo")
	private OrganizationInfo organizationInfo;
	@Expose
	@SerializedName("websiteName")
	private String websiteName;
	/**
	 * Defaults to false when the key is absent.
	 */
	@Expose
	@SerializedName("isChecked")
	private boolean isChecked;

	public int getLessonId() {
		return lessonId;
	}
	public int getOrganizationId() {
		return organizationId;
	}
	public OrganizationInfo getOrganizationInfo() {
		return organizationInfo;
	}
	public String getWebsiteName() {
		return websiteName;
	}
	public void setIsChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
}
