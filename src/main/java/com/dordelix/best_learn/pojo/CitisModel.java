/*
 * Holds one city record that Gson decodes from the keys cityid, cityname and provinceid. It is
 * Serializable, so it can also be passed through Java serialization.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CitisModel implements Serializable {
	private static final long serialVersionUID = 1L;
	@Expose
	@SerializedName("cityid")
	private int cityid;
	@Expose
	@SerializedName("cityname")
	private String cityname;
	/**
	 * provinceid has no getter or setter, so only Gson's reflective mapping reads or writes it.
	 */
	@Expose
	@SerializedName("provinceid")
	private int provinceid;

	public int getCityid() {
		return cityid;
	}
	public void setCityid(int cityid) {
		this.cityid = cityid;
	}
	public String getCityname() {
		return cityname;
	}
	public void setCityname(String cityname) {
		this.cityname = cityname;
	}
}
