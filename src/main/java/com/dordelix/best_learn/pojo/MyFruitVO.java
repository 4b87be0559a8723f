/*
 * Holds flowers, heart, title and type from JSON. flowers has only a getter, so only
 * deserialization sets it, while heart, title and type also have setters: a record read with
 * flowers 2.5 keeps 2.5 even after heart is overwritten.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MyFruitVO {
	@Expose
	@SerializedName("flowers")
	private float flowers;
	@Expose
	@SerializedName("heart")
	private int heart;
	@Expose
	@SerializedName("title")
	private String title;
	@Expose
	@SerializedName("type")
	private int type;

	public float getFlowers() {
		return flowers;
	}
	public int getHeart() {
		return heart;
	}
	public void setHeart(int heart) {
		this.heart = heart;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
}
