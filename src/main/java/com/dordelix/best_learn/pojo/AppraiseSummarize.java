/*
 * Gson-mapped pair of lists: CourseCommentResult entries under comments and
 * ThreeGoodElementStatistics entries under statistic. Either list is null when its key is absent.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppraiseSummarize {
	@Expose
	@SerializedName("comments")
	private List<CourseCommentResult> comments;
	@Expose
	@SerializedName("statistic")
	private List<ThreeGoodElementStatistics> statistic;

	public List<CourseCommentResult> getComments() {
		return comments;
	}
	public List<ThreeGoodElementStatistics> getStatistic() {
		return statistic;
	}
}
