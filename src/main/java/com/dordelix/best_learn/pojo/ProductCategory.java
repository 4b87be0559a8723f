/*
 * Category tree node: child categories nest in both smallCategory and subCategorys, beside a list
 * of CoursePackage. equals and hashCode depend only on id, so in a HashSet two categories with the
 * same id count as one even when their names differ.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ProductCategory implements Serializable {
	private static final long serialVersionUID = 1L;
	@Expose
	@SerializedName("categoryName")
	private String categoryName;
	@Expose
	@SerializedName("cpList")
	private List<CoursePackage> cpList;
	@Expose
	@SerializedName("id")
	private int id;
	@Expose
	@SerializedName("isHot")
	private int isHot;
	@Expose
	@SerializedName("picture")
	private String picture;
	@Expose
	@SerializedName("smallCategory")
	private List<ProductCategory> smallCategory;
	@Expose
	@SerializedName("subCategorys")
	private List<ProductCategory> subCategorys;

	public String getCategoryName() {
		return categoryName;
	}
	public List<CoursePackage> getCpList() {
		return cpList;
	}
	public int getId() {
		return id;
	}
	public int getIsHot() {
		return isHot;
	}
	public String getPicture() {
		return picture;
	}
	public List<ProductCategory> getSmallCategory() {
		return smallCategory;
	}
	public List<ProductCategory> getSubCategorys() {
		return subCategorys;
	}
	@Override
	public boolean equals(Object o) {
		// Categories with id 5 named A and B are equal; any subclass instance also passes
		// instanceof, so the id alone decides.
		return o instanceof ProductCategory && ((ProductCategory) o).id == id;
	}
	@Override
	public int hashCode() {
		// Returning id keeps hashCode consistent with equals: equal ids give equal hashes.
		return id;
	}
}
