/*
 * Holds the update-check reply decoded by Gson, with field names copied from the snake_case JSON
 * keys; unlike the other records here it does not implement Serializable, so it cannot go through
 * Java object streams.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateInfo {

	@SerializedName("current_version")
	@Expose
	private String current_version;

	@SerializedName("update_content")
	@Expose
	private String update_content;

	@SerializedName("file_name")
	@Expose
	private String file_name;
	
	/**
	 * Starts at 0 and stays 0 when "force_update" is missing; the class itself gives no meaning to
	 * any other value.
	 */
	@SerializedName("force_update")
	@Expose
	private int force_update=0;
	
	public int getForce_update() {
		return force_update;
	}

	public void setForce_update(int force_update) {
		this.force_update = force_update;
	}

	public String getCurrent_version() {
		return current_version;
	}

	public void setCurrent_version(String current_version) {
		this.current_version = current_version;
	}

	public String getUpdate_content() {
		return update_content;
	}

	public void setUpdate_content(String update_content) {
		this.update_content = update_content;
	}

	public String getFile_name() {
		return file_name;
	}

	public void setFile_name(String file_name) {
		this.file_name = file_name;
	}

}
