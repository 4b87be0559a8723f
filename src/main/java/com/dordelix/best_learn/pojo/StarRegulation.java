/*
 * Wraps one string read from the JSON key starRegulation, which its getter returns as is.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StarRegulation {
	@Expose
	@SerializedName("starRegulation")
	private String starRegulation;

	public String getStarRegulation() {
		return starRegulation;
	}
}
