/*
 * Gson-mapped pair of a ProductCategory list and a PageBean of OrgClasses. Gson takes the generic
 * element type from the field declaration.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryAndOrg {
	@Expose
	@SerializedName("categoryList")
	private List<ProductCategory> categoryList;
	@Expose
	@SerializedName("pageBean")
	private PageBean<OrgClasses> pageBean;

	public List<ProductCategory> getCategoryList() {
		return categoryList;
	}
	public PageBean<OrgClasses> getPageBean() {
		return pageBean;
	}
}
