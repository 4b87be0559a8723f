/*
 * Gson-mapped pairing of an ElementStatisticsCount list, a KnowledgePoint list and an int type.
 * The getters return the held lists themselves, so a caller's changes alter this object.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApplyReinforce {
	@Expose
	@SerializedName("elements")
	private List<ElementStatisticsCount> elements;
	@Expose
	@SerializedName("points")
	private List<KnowledgePoint> points;
	@Expose
	@SerializedName("type")
	private int type;

	public List<ElementStatisticsCount> getElements() {
		return elements;
	}
	public List<KnowledgePoint> getPoints() {
		return points;
	}
	public int getType() {
		return type;
	}
}
