/*
 * Unlike most holders here, both fields have setters, so an instance can be built in code as well
 * as deserialized, and both fields can be serialized.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MusicMode {
	@Expose
	@SerializedName("absoluteUrl")
	private String absoluteUrl;
	@Expose
	@SerializedName("musicTitle")
	private String musicTitle;

	public String getAbsoluteUrl() {
		return absoluteUrl;
	}
	public String getMusicTitle() {
		return musicTitle;
	}
	public void setAbsoluteUrl(String absoluteUrl) {
		this.absoluteUrl = absoluteUrl;
	}
	public void setMusicTitle(String musicTitle) {
		this.musicTitle = musicTitle;
	}
}
