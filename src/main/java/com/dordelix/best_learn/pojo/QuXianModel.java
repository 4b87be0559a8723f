/*
 * Serializable area record with areaid, areaname, cityid and is_system. Only areaid and areaname
 * have getters and setters; cityid and is_system are filled by Gson but have no accessor here.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QuXianModel implements Serializable {
	private static final long serialVersionUID = 1L;
	@Expose
	@SerializedName("areaid")
	private int areaid;
	@Expose
	@SerializedName("areaname")
	private String areaname;
	@Expose
	@SerializedName("cityid")
	private int cityid;
	@Expose
	@SerializedName("is_system")
	private int is_system;

	public int getAreaid() {
		return areaid;
	}
	public void setAreaid(int areaid) {
		this.areaid = areaid;
	}
	public String getAreaname() {
		return areaname;
	}
	public void setAreaname(String areaname) {
		this.areaname = areaname;
	}
}
