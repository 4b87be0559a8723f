/*
 * Generic page wrapper: dataList holds the items of type T, pageCount and recordCount give totals,
 * and paths lists Advertisement. It extends BasicDataHolder and is Serializable, so T must be
 * Serializable for a page to serialize.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dordelix.best_learn.util.BasicDataHolder;

import java.io.Serializable;
import java.util.List;

public class PageBean<T> extends BasicDataHolder implements Serializable {
	private static final long serialVersionUID = 1L;
	@Expose
	@SerializedName("customParam")
	private String customParam;
	/**
	 * Gson builds T items only when given the full generic type, such as a TypeToken for
	 * PageBean<Notice>; with the raw PageBean class the items come back as maps.
	 */
	@Expose
	@SerializedName("dataList")
	private List<T> dataList;
	@Expose
	@SerializedName("pageCount")
	private int pageCount;
	@Expose
	@SerializedName("paths")
	private List<Advertisement> paths;
	@Expose
	@SerializedName("recordCount")
	private int recordCount;

	public String getCustomParam() {
		return customParam;
	}
	public List<T> getDataList() {
		return dataList;
	}
	public int getPageCount() {
		return pageCount;
	}
	public List<Advertisement> getPaths() {
		return paths;
	}
	public int getRecordCount() {
		return recordCount;
	}
}
