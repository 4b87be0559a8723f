/*
 * Ties an id and a start time string to one nested KnowledgePoint. Gson parses the KnowledgePoint
 * from the knowledgePoint key and leaves it null if the key is absent.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SingleUp_OpenSubModel {
	@Expose
	@SerializedName("id")
	private int id;
	@Expose
	@SerializedName("knowledgePoint")
	private KnowledgePoint knowledgePoint;
	@Expose
	@SerializedName("start_time")
	private String start_time;

	public int getId() {
		return id;
	}
	public KnowledgePoint getKnowledgePoint() {
		return knowledgePoint;
	}
	public String getStart_time() {
		return start_time;
	}
}
