/*
 * Describes one video with image and video addresses, a title, a description and a flower count,
 * parsed from JSON by Gson. Only the flower count can be changed afterwards.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SpecVideoMode {
	/**
	 * The absolute addresses and the plain url come from separate keys, so each getter returns
	 * only what was sent under its own key.
	 */
	@Expose
	@SerializedName("absoluteImg")
	private String absoluteImg;
	@Expose
	@SerializedName("absoluteUrl")
	private String absoluteUrl;
	/**
	 * An int, so a JSON value with a fraction such as 2.5 fails to parse.
	 */
	@Expose
	@SerializedName("flowers")
	private int flowers;
	@Expose
	@SerializedName("id")
	private int id;
	@Expose
	@SerializedName("title")
	private String title;
	@Expose
	@SerializedName("url")
	private String url;
	@Expose
	@SerializedName("videoDesc")
	private String videoDesc;

	public String getAbsoluteImg() {
		return absoluteImg;
	}
	public String getAbsoluteUrl() {
		return absoluteUrl;
	}
	public int getFlowers() {
		return flowers;
	}
	public void setFlowers(int flowers) {
		this.flowers = flowers;
	}
	public int getId() {
		return id;
	}
	public String getTitle() {
		return title;
	}
	public String getUrl() {
		return url;
	}
	public String getVideoDesc() {
		return videoDesc;
	}
}
