/*
 * Gson-mapped id and typeName pair, read-only after parsing.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BookType {
	@Expose
	@SerializedName("id")
	private int id;
	@Expose
	@SerializedName("typeName")
	private String typeName;

	public int getId() {
		return id;
	}
	public String getTypeName() {
		return typeName;
	}
}
