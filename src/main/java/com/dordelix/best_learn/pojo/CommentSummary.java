/*
 * A count paired with a type code, both ints read from "num" and "type"; neither has a setter.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommentSummary {
	@Expose
	@SerializedName("num")
	private int num;
	@Expose
	@SerializedName("type")
	private int type;

	public int getNum() {
		return num;
	}
	public int getType() {
		return type;
	}
}
