/*
 * One coin exchange entry with a change amount, a creation time and a video name, all kept as
 * strings exactly as received.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExchangeCoinsRecord {
	/**
	 * changeCoins is text, so sums or comparisons need parsing first.
	 */
	@Expose
	@SerializedName("changeCoins")
	private String changeCoins;
	@Expose
	@SerializedName("createTime")
	private String createTime;
	@Expose
	@SerializedName("videoName")
	private String videoName;

	public String getChangeCoins() {
		return changeCoins;
	}
	public String getCreateTime() {
		return createTime;
	}
	public String getVideoName() {
		return videoName;
	}
}
