/*
 * A short lesson summary with an enroll count, id, name, pictures, a price, a video image, a site
 * name and a float kms. TravelMain uses it for both its nearby and top lists.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TrainLessonHistory {
	@Expose
	@SerializedName("enrollCount")
	private int enrollCount;
	@Expose
	@SerializedName("id")
	private int id;
	/**
	 * A float, so a JSON number with decimals such as 2.35 parses, and it is 0.0 when absent.
	 */
	@Expose
	@SerializedName("kms")
	private float kms;
	@Expose
	@SerializedName("name")
	private String name;
	/**
	 * Null when absent, and each element is a plain string.
	 */
	@Expose
	@SerializedName("pictures")
	private List<String> pictures;
	/**
	 * A float price held only approximately, so format it before showing it.
	 */
	@Expose
	@SerializedName("price")
	private float price;
	@Expose
	@SerializedName("videoImg")
	private String videoImg;
	@Expose
	@SerializedName("websiteName")
	private String websiteName;

	public int getEnrollCount() {
		return enrollCount;
	}
	public int getId() {
		return id;
	}
	public float getKms() {
		return kms;
	}
	public String getName() {
		return name;
	}
	public List<String> getPictures() {
		return pictures;
	}
	public float getPrice() {
		return price;
	}
	public String getVideoImg() {
		return videoImg;
	}
	public String getWebsiteName() {
		return websiteName;
	}
}
