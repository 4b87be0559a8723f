/*
 * Carries two strings under childBytes and parentBytes plus an int role code, parsed by Gson and
 * read through getters.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserMobileBytesInfo {
	@Expose
	@SerializedName("childBytes")
	private String childBytes;
	@Expose
	@SerializedName("parentBytes")
	private String parentBytes;
	/**
	 * Set to 0 when role is absent from the JSON.
	 */
	@Expose
	@SerializedName("role")
	private int role;

	public String getChildBytes() {
		return childBytes;
	}
	public String getParentBytes() {
		return parentBytes;
	}
	public int getRole() {
		return role;
	}
}
