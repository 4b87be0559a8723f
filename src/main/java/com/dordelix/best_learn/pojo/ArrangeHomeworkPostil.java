/*
 * Gson-mapped comment record with text content, a list of pictures, a score kept as a string, and
 * a video with its image. The score must be parsed before any numeric use.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ArrangeHomeworkPostil {
	@Expose
	@SerializedName("content")
	private String content;
	@Expose
	@SerializedName("pictures")
	private List<String> pictures;
	@Expose
	@SerializedName("score")
	private String score;
	@Expose
	@SerializedName("video")
	private String video;
	@Expose
	@SerializedName("videoImg")
	private String videoImg;

	public String getContent() {
		return content;
	}
	public List<String> getPictures() {
		return pictures;
	}
	public String getScore() {
		return score;
	}
	public String getVideo() {
		return video;
	}
	public String getVideoImg() {
		return videoImg;
	}
}
