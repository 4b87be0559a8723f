/*
 * Holds a name, a path and a size under the keys v_name, v_path and v_size. It has setters only,
 * so code fills it and the fields are read back through Gson serialization or reflection.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Video {
	@Expose
	@SerializedName("v_name")
	private String v_name;
	@Expose
	@SerializedName("v_path")
	private String v_path;
	@Expose
	@SerializedName("v_size")
	private String v_size;

	public void setV_name(String v_name) {
		this.v_name = v_name;
	}
	public void setV_path(String v_path) {
		this.v_path = v_path;
	}
	public void setV_size(String v_size) {
		this.v_size = v_size;
	}
}
