/*
 * Wraps a code, a message and a payload of type T, setting the code and message through the
 * inherited setters; toString shows only the payload.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 返回结果类
 */
public class ResponseMsg<T> extends ErrorCodeEntry {
	public ResponseMsg(int code, String msg, T t) {
		super();
		super.setCode(code);
		super.setMsg(msg);
		this.t = t;
	}

	@Expose
	@SerializedName("t")
	private T t;

	public T getT() {
		return t;
	}

	public void setT(T t) {
		this.t = t;
	}

	@Override
	public String toString() {
		return "ResponseMsg [t=" + t + "]";
	}

}
