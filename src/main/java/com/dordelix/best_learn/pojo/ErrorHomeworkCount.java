/*
 * Holds per-homework counts of errors and questions, filled by Gson from the keys named in
 * @SerializedName. It also provides a comparator for ranking these records, and sorting a list
 * with ErrorHomeworkModelComparator puts the records with the most errors first.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Comparator;

/**
 * 每次作业的错误数和题目数量
 */
public class ErrorHomeworkCount {
	@Expose
	@SerializedName("xhr_uid")
    private int xhr_uid;
	@Expose
	@SerializedName("hw_id")
    private int hw_id;
    
	@Expose
	@SerializedName("homework_name")
    private String homework_name;
    
	@Expose
	@SerializedName("error_count")
    private int error_count;
    
	@Expose
	@SerializedName("subjectid")
    private int subjectid;
	
	/**
	 * question_count is independent of error_count, and nothing here checks that the errors stay
	 * within the question total.
	 */
	@Expose
	@SerializedName("question_count")
    private int question_count;
	
	public int getXhr_uid() {
		return xhr_uid;
	}

	public void setXhr_uid(int xhr_uid) {
		this.xhr_uid = xhr_uid;
	}
	
	public int getHw_id() {
		return hw_id;
	}

	public void setHw_id(int hw_id) {
		this.hw_id = hw_id;
	}

	public String getHomework_name() {
		return homework_name;
	}

	public void setHomework_name(String homework_name) {
		this.homework_name = homework_name;
	}

	public int getError_count() {
		return error_count;
	}

	public void setError_count(int error_count) {
		this.error_count = error_count;
	}

	public int getSubjectid() {
		return subjectid;
	}

	public void setSubjectid(int subjectid) {
		this.subjectid = subjectid;
	}

	public int getQuestion_count() {
		return question_count;
	}

	public void setQuestion_count(int question_count) {
		this.question_count = question_count;
	}
	 

	/**
	 * Orders by error_count from high to low. For counts 5 and 2, compare returns -1, so the
	 * record with 5 sorts first. Equal counts return 0, and Java's list sort is stable, so tied
	 * records keep their input order.
	 */
	public static class ErrorHomeworkModelComparator implements Comparator<ErrorHomeworkCount> {

		@Override
		public int compare(ErrorHomeworkCount lhs, ErrorHomeworkCount rhs) {
			int r = 0;
			// If either argument is null, the pair counts as equal and 0 is returned, so nulls are
			// not pushed to either end.
			if (lhs != null && rhs != null) {
				if(lhs.getError_count() > rhs.getError_count()) {
					r = -1;
				} else if(lhs.getError_count() < rhs.getError_count()) {
					r = 1;
				} else {
					r = 0;
				}
			}
			return r;
		}
	}

}
