/*
 * Pairs a list of BookType with an int limit; the class does not check the list against limit.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PackageBook {
	@Expose
	@SerializedName("bookTypes")
	private List<BookType> bookTypes;
	@Expose
	@SerializedName("limit")
	private int limit;

	public List<BookType> getBookTypes() {
		return bookTypes;
	}
	public int getLimit() {
		return limit;
	}
}
