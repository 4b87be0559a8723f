/*
 * Holds one step's name, a total count string and its list of SetCourseComment objects, so a
 * parsed StepComment nests comments two levels deep.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StepCommentDetial {
	@Expose
	@SerializedName("setCourseComments")
	private List<SetCourseComment> setCourseComments;
	@Expose
	@SerializedName("stepName")
	private String stepName;
	/**
	 * Matched literally against the JSON key toatlCount and stored as a String.
	 */
	@Expose
	@SerializedName("toatlCount")
	private String toatlCount;

	public List<SetCourseComment> getSetCourseComments() {
		return setCourseComments;
	}
	public String getStepName() {
		return stepName;
	}
	public String getToatlCount() {
		return toatlCount;
	}
}
