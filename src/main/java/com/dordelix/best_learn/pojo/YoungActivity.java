/*
 * Gson model of a topic reference: the paper id, topic id and topic title, each under its own JSON
 * key. There are only getters, so Gson fills the values.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class YoungActivity {
	@Expose
	@SerializedName("paperId")
	private int paperId;
	@Expose
	@SerializedName("topicId")
	private int topicId;
	@Expose
	@SerializedName("topicTitle")
	private String topicTitle;

	public int getPaperId() {
		return paperId;
	}
	public int getTopicId() {
		return topicId;
	}
	public String getTopicTitle() {
		return topicTitle;
	}
}
