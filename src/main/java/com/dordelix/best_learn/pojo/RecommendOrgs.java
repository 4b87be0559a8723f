/*
 * Groups two lists of strings and a list of OrganizationInfo entries, each filled by Gson from its
 * own JSON key.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecommendOrgs {
	/**
	 * A list is null, not empty, when its key is missing, so callers should check before
	 * iterating.
	 */
	@Expose
	@SerializedName("errorKnowledges")
	private List<String> errorKnowledges;
	@Expose
	@SerializedName("favouriteFuns")
	private List<String> favouriteFuns;
	@Expose
	@SerializedName("orgs")
	private List<OrganizationInfo> orgs;

	public List<String> getErrorKnowledges() {
		return errorKnowledges;
	}
	public List<String> getFavouriteFuns() {
		return favouriteFuns;
	}
	public List<OrganizationInfo> getOrgs() {
		return orgs;
	}
}
