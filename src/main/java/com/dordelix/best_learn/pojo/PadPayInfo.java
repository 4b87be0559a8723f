/*
 * Wraps one JSON key, propertties, as a list of ProductProperty; it is null when the key is
 * absent.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PadPayInfo {
	@Expose
	@SerializedName("propertties")
	private List<ProductProperty> propertties;

	public List<ProductProperty> getPropertties() {
		return propertties;
	}
}
