/*
 * Gson-mapped container with a list of Advertisement under ads and two ProductCategory lists,
 * categories and commonCategories. Each is bound to the JSON key of its name and is null when that
 * key is absent.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryAndBanner {
	@Expose
	@SerializedName("ads")
	private List<Advertisement> ads;
	@Expose
	@SerializedName("categories")
	private List<ProductCategory> categories;
	@Expose
	@SerializedName("commonCategories")
	private List<ProductCategory> commonCategories;

	public List<Advertisement> getAds() {
		return ads;
	}
	public List<ProductCategory> getCategories() {
		return categories;
	}
	public List<ProductCategory> getCommonCategories() {
		return commonCategories;
	}
}
