/*
 * Gson-mapped answer with text content, one image string, a list of paths and a video string. Each
 * getter returns null when its key was absent, and answerPaths is handed out as the held list.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ArrangeHomeWorkAnswer {
	@Expose
	@SerializedName("answerContent")
	private String answerContent;
	@Expose
	@SerializedName("answerImg")
	private String answerImg;
	@Expose
	@SerializedName("answerPaths")
	private List<String> answerPaths;
	@Expose
	@SerializedName("answerVideo")
	private String answerVideo;

	public String getAnswerContent() {
		return answerContent;
	}
	public String getAnswerImg() {
		return answerImg;
	}
	public List<String> getAnswerPaths() {
		return answerPaths;
	}
	public String getAnswerVideo() {
		return answerVideo;
	}
}
