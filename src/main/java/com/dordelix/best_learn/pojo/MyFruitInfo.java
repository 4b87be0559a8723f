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
}
