/*
 * Combines a paged list of books, a paged list of package entries, product categories and picture
 * paths into one Gson-decoded response.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CoursePackageMain {
	/**
	 * PageBean is generic, and Gson reads the Book or PackageJoin type argument from each field
	 * declaration to build the page contents.
	 */
	@Expose
	@SerializedName("books")
	private PageBean<Book> books;
	@Expose
	@SerializedName("categorys")
	private List<ProductCategory> categorys;
	@Expose
	@SerializedName("pictures")
	private List<String> pictures;
	@Expose
	@SerializedName("trainLessons")
	private PageBean<PackageJoin> trainLessons;

	public PageBean<Book> getBooks() {
		return books;
	}
	public List<ProductCategory> getCategorys() {
		return categorys;
	}
	public List<String> getPictures() {
		return pictures;
	}
	public PageBean<PackageJoin> getTrainLessons() {
		return trainLessons;
	}
}
