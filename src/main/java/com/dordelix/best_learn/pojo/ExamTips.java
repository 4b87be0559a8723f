/*
 * An id and name pair that ConsolidatePaperInfo lists under tips; read-only after decoding.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExamTips {
	@Expose
	@SerializedName("id")
	private int id;
	@Expose
	@SerializedName("name")
	private String name;

	public int getId() {
		return id;
	}
	public String getName() {
		return name;
	}
}
