/*
 * Groups DynamicEvaluation items into three lists read from attainment, habit and result. Each
 * list is null, not empty, when its key is missing, so callers must check before iterating.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DynamicEvaluationDetial {
	@Expose
	@SerializedName("attainment")
	private List<DynamicEvaluation> attainment;
	@Expose
	@SerializedName("habit")
	private List<DynamicEvaluation> habit;
	@Expose
	@SerializedName("result")
	private List<DynamicEvaluation> result;

	public List<DynamicEvaluation> getAttainment() {
		return attainment;
	}
	public List<DynamicEvaluation> getHabit() {
		return habit;
	}
	public List<DynamicEvaluation> getResult() {
		return result;
	}
}
