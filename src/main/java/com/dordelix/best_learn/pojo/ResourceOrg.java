/*
 * Holds a float minKms and a list of OrgClasses, mapped by Gson, and compareTo orders instances by
 * minKms from low to high.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 平台资源机构实体.
 * 
 */
public class ResourceOrg implements Serializable, Comparable<ResourceOrg> {
	private static final long serialVersionUID = 1L;
	@Expose
	@SerializedName("minKms")
	private float minKms;
	@Expose
	@SerializedName("ocs")
	private List<OrgClasses> ocs;

	public List<OrgClasses> getOcs() {
		return ocs;
	}

	public void setOcs(List<OrgClasses> ocs) {
		this.ocs = ocs;
	}

	public float getMinKms() {
		return minKms;
	}

	public void setMinKms(float minKms) {
		this.minKms = minKms;
	}

	/**
	 * With minKms values of 0.8 and 2.5, the result is -1. If either value is NaN, both
	 * comparisons are false, so 0 is returned as if the two were equal.
	 */
	@Override
	public int compareTo(ResourceOrg another) {
		int result = 0;
		if (getMinKms() > another.getMinKms()) {
			result = 1;
		} else if (getMinKms() < another.getMinKms()) {
			result = -1;
		} else {
			result = 0;
		}
		return result;
	}
}
