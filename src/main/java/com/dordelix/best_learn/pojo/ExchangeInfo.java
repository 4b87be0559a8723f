/*
 * Three counts, flowers, hearts and stars, read as ints. An absent key reads as 0, and none of
 * them can be changed after decoding.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExchangeInfo {
	@Expose
	@SerializedName("flowers")
	private int flowers;
	@Expose
	@SerializedName("hearts")
	private int hearts;
	@Expose
	@SerializedName("stars")
	private int stars;

	public int getFlowers() {
		return flowers;
	}
	public int getHearts() {
		return hearts;
	}
	public int getStars() {
		return stars;
	}
}
