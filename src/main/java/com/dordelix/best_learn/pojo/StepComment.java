/*
 * Groups an avatar and a pet name with a list of StepCommentDetial entries, which Gson parses from
 * the stepCommentDetials array.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StepComment {
	@Expose
	@SerializedName("avatar")
	private String avatar;
	@Expose
	@SerializedName("petname")
	private String petname;
	/**
	 * The key is matched literally, so a JSON field under any other name leaves this list null.
	 */
	@Expose
	@SerializedName("stepCommentDetials")
	private List<StepCommentDetial> stepCommentDetials;

	public String getAvatar() {
		return avatar;
	}
	public String getPetname() {
		return petname;
	}
	public List<StepCommentDetial> getStepCommentDetials() {
		return stepCommentDetials;
	}
}
