/*
 * Holds two JSON strings, create_time and titele, filled by Gson; with no setters, only
 * deserialization sets them.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FragmentMXModel {
	@Expose
	@SerializedName("create_time")
	private String create_time;
	@Expose
	@SerializedName("titele")
	private String titele;

	public String getCreate_time() {
		return create_time;
	}
	public String getTitele() {
		return titele;
	}
}
