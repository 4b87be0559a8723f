/*
 * Bundles three PackageBook objects, each parsed by Gson from its own JSON key. Any one of them is
 * null when its key is missing, so check each before use.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SecretPackageDetail {
	@Expose
	@SerializedName("goodAttainment")
	private PackageBook goodAttainment;
	@Expose
	@SerializedName("goodHabit")
	private PackageBook goodHabit;
	@Expose
	@SerializedName("goodResult")
	private PackageBook goodResult;

	public PackageBook getGoodAttainment() {
		return goodAttainment;
	}
	public PackageBook getGoodHabit() {
		return goodHabit;
	}
	public PackageBook getGoodResult() {
		return goodResult;
	}
}
