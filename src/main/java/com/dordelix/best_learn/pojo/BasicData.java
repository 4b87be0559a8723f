/*
 * Gson-mapped code and msg pair; when a key is absent, code defaults to 0 and msg to null.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BasicData {
	@Expose
	@SerializedName("code")
	private int code;
	@Expose
	@SerializedName("msg")
	private String msg;

	public int getCode() {
		return code;
	}
	public String getMsg() {
		return msg;
	}
}
