/*
 * Holds one element's name and id together with a list of ElementStatisticsCount entries, all
 * parsed from JSON by Gson.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ThreeGoodElementStatistics implements Serializable {
	private static final long serialVersionUID = 1L;
	@Expose
	@SerializedName("element")
	private String element;
	/**
	 * Null when the key is absent, and the same element type also appears in TrainLesson's
	 * elementCount.
	 */
	@Expose
	@SerializedName("elementCount")
	private List<ElementStatisticsCount> elementCount;
	@Expose
	@SerializedName("elementId")
	private int elementId;

	public String getElement() {
		return element;
	}
	public List<ElementStatisticsCount> getElementCount() {
		return elementCount;
	}
	public int getElementId() {
		return elementId;
	}
}
