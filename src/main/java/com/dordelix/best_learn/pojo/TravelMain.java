/*
 * Groups one response with ads, product categories and two lists of TrainLessonHistory summaries,
 * each parsed by Gson from its own key.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TravelMain {
	@Expose
	@SerializedName("ads")
	private List<Advertisement> ads;
	/**
	 * The nearby and top lists share the TrainLessonHistory type, and either one is null when its
	 * key is absent.
	 */
	@Expose
	@SerializedName("nearbyTrainLessons")
	private List<TrainLessonHistory> nearbyTrainLessons;
	@Expose
	@SerializedName("productCategorys")
	private List<ProductCategory> productCategorys;
	@Expose
	@SerializedName("topTrainLessons")
	private List<TrainLessonHistory> topTrainLessons;

	public List<Advertisement> getAds() {
		return ads;
	}
	public List<TrainLessonHistory> getNearbyTrainLessons() {
		return nearbyTrainLessons;
	}
	public List<ProductCategory> getProductCategorys() {
		return productCategorys;
	}
	public List<TrainLessonHistory> getTopTrainLessons() {
		return topTrainLessons;
	}
}
