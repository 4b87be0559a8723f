/*
 * Holds one province as an int id and a name, either parsed by Gson or built through setters. It
 * implements Serializable with a fixed version id.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShengFenModel implements Serializable {
	private static final long serialVersionUID = 1L;
	@Expose
	@SerializedName("provinceid")
	private int provinceid;
	@Expose
	@SerializedName("provincename")
	private String provincename;

	public int getProvinceid() {
		return provinceid;
	}
	public void setProvinceid(int provinceid) {
		this.provinceid = provinceid;
	}
	public String getProvincename() {
		return provincename;
	}
	public void setProvincename(String provincename) {
		this.provincename = provincename;
	}
}
