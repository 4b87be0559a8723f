/*
 * Carries one link with its id, name, description and address, read from JSON by Gson and exposed
 * through getters only.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RecommendUrl {
	@Expose
	@SerializedName("description")
	private String description;
	/**
	 * Stays 0 when the JSON omits id, and that cannot be told apart from a real id of 0.
	 */
	@Expose
	@SerializedName("id")
	private int id;
	@Expose
	@SerializedName("url")
	private String url;
	@Expose
	@SerializedName("urlName")
	private String urlName;

	public String getDescription() {
		return description;
	}
	public int getId() {
		return id;
	}
	public String getUrl() {
		return url;
	}
	public String getUrlName() {
		return urlName;
	}
}
