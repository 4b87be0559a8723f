/*
 * Holds an id and a text entry, plus a public isChecked flag that code can set directly.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TimeMachine {
	@Expose
	@SerializedName("context")
	private String context;
	@Expose
	@SerializedName("id")
	private int id;
	/**
	 * Public with no accessors, and false when the JSON omits the key.
	 */
	@Expose
	@SerializedName("isChecked")
	public boolean isChecked;

	public String getContext() {
		return context;
	}
	public int getId() {
		return id;
	}
}
