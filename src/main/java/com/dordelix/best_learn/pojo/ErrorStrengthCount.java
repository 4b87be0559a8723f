/*
 * An error count for one paper, with its title and a uniqueKey string, decoded by Gson. uniqueKey
 * is kept as received, and nothing here checks that it is unique.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ErrorStrengthCount {
	@Expose
	@SerializedName("errorNum")
	private int errorNum;
	@Expose
	@SerializedName("paperId")
	private int paperId;
	@Expose
	@SerializedName("title")
	private String title;
	@Expose
	@SerializedName("uniqueKey")
	private String uniqueKey;

	public int getErrorNum() {
		return errorNum;
	}
	public int getPaperId() {
		return paperId;
	}
	public String getTitle() {
		return title;
	}
	public String getUniqueKey() {
		return uniqueKey;
	}
}
