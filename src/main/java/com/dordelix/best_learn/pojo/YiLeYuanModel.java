/*
 * Gson model of one entry holding a string img, an int imgRes and a name. With no setters or
 * constructor, the fields are set only when Gson deserializes the object.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class YiLeYuanModel {
	@Expose
	@SerializedName("img")
	private String img;
	@Expose
	@SerializedName("imgRes")
	private int imgRes;
	@Expose
	@SerializedName("name")
	private String name;

	public String getImg() {
		return img;
	}
	public int getImgRes() {
		return imgRes;
	}
	public String getName() {
		return name;
	}
}
