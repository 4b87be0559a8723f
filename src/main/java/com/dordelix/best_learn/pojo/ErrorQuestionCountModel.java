/*
 * Holds per-knowledge-point totals of questions and errors for a subject, plus a unique_key
 * string, as mapped by Gson, along with a comparator that ranks entries by error count. No rate is
 * computed here, so any ratio has to be derived from error_count and question_count by whoever
 * reads them.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Comparator;

/**
 * 每个题目错误的（正确率）和题目数量
 * 
 */
public class ErrorQuestionCountModel {
	@Expose
	@SerializedName("subject_id")
	private int subject_id;
	
	@Expose
	@SerializedName("knowledge_id")
	private int knowledge_id;
	
	@Expose
	@SerializedName("knowledge_name")
	private String knowledge_name;
	
	@Expose
	@SerializedName("question_count")
	private int question_count;
	
	@Expose
	@SerializedName("error_count")
	private int error_count;
	
	/**
	 * unique_key is stored as given; no code here builds or checks it.
	 */
	@Expose
	@SerializedName("unique_key")
	private String unique_key;
	
	public int getSubject_id() {
		return subject_id;
	}

	public void setSubject_id(int subject_id) {
		this.subject_id = subject_id;
	}

	public int getKnowledge_id() {
		return knowledge_id;
	}

	public void setKnowledge_id(int knowledge_id) {
		this.knowledge_id = knowledge_id;
	}

	public String getKnowledge_name() {
		return knowledge_name;
	}

	public void setKnowledge_name(String knowledge_name) {
		this.knowledge_name = knowledge_name;
	}

	public int getQuestion_count() {
		return question_count;
	}

	public void setQuestion_count(int question_count) {
		this.question_count = question_count;
	}

	public int getError_count() {
		return error_count;
	}

	public void setError_count(int error_count) {
		this.error_count = error_count;
	}

	public String getUnique_key() {
		return unique_key;
	}

	public void setUnique_key(String unique_key) {
		this.unique_key = unique_key;
	}	 

	/**
	 * Sorts by error_count from high to low. Counts 3, 7 and 7 come out as 7, 7, 3, and under a
	 * stable sort the two 7s keep their input order.
	 */
	public static class ErrorQuestionCountModelComparator implements Comparator<ErrorQuestionCountModel> {

		@Override
		public int compare(ErrorQuestionCountModel lhs, ErrorQuestionCountModel rhs) {
			int r = 0;
			// A null on either side yields 0, the same result as a tie.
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
