/*
 * Pairs a numeric distance with its display text, read from the "distance" and "distanceText"
 * keys.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Distance {
	/**
	 * This is an int, so a fractional JSON value fails to decode.
	 */
	@Expose
	@SerializedName("distance")
	private int distance;
	@Expose
	@SerializedName("distanceText")
	private String distanceText;

	public int getDistance() {
		return distance;
	}
	public String getDistanceText() {
		return distanceText;
	}
}
