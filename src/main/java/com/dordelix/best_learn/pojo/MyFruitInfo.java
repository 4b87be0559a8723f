/*
 * flowers is a float and uid an int; all three fields have setters, so an instance can be filled
 * by Gson or assembled in code. A missing key leaves its field at 0.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MyFruitInfo {
	@Expose
	@SerializedName("flowers")
	private float flowers;
	@Expose
	@SerializedName("uid")
	private int uid;
	@Expose
	@SerializedName("type")
	private int type;

	public float getFlowers() {
		return flowers;
	}
	public int getUid() {
		return uid;
	}
	public void setFlowers(float flowers) {
		this.flowers = flowers;
	}
	public void setUid(int uid) {
		this.uid = uid;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
}
