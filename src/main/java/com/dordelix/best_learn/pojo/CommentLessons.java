/*
 * Bundles one CourseCommentResult with paging values and two lists, org templates and course
 * comments, into a single Gson-decoded response. Every member is read-only after decoding.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommentLessons {
	@Expose
	@SerializedName("courseCommentResult")
	private CourseCommentResult courseCommentResult;
	/**
	 * jump and maxCount are plain ints, so 0 can mean either the value 0 or a missing key.
	 */
	@Expose
	@SerializedName("jump")
	private int jump;
	@Expose
	@SerializedName("maxCount")
	private int maxCount;
	/**
	 * A list is null, not empty, when its JSON key is missing, so callers must null-check before
	 * iterating.
	 */
	@Expose
	@SerializedName("orgTemps")
	private List<OrgTemp> orgTemps;
	@Expose
	@SerializedName("setCourseComments")
	private List<SetCourseComment> setCourseComments;

	public CourseCommentResult getCourseCommentResult() {
		return courseCommentResult;
	}
	public int getJump() {
		return jump;
	}
	public int getMaxCount() {
		return maxCount;
	}
	public List<OrgTemp> getOrgTemps() {
		return orgTemps;
	}
	public List<SetCourseComment> getSetCourseComments() {
		return setCourseComments;
	}
}
