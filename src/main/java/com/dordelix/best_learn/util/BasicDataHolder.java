/*
 * Gson wrapper that maps the JSON member "data" onto a BasicData object, read and replaced through
 * its getter and setter.
 */
package com.dordelix.best_learn.util;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dordelix.best_learn.pojo.BasicData;

public class BasicDataHolder {

	@SerializedName("data")
	@Expose
	private BasicData mBasicDatas;
	
	public BasicData getBasicDatas() {
		return mBasicDatas;
	}
	public void setBasicDatas(BasicData mBasicDatas) {
		this.mBasicDatas = mBasicDatas;
	}
	
}
