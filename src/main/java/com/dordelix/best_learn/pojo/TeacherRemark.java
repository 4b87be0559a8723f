/*
 * Holds a teacher's remark on a homework item with its creation time and a nested Subject, all
 * parsed by Gson.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TeacherRemark {
	@Expose
	@SerializedName("create_time")
	private String create_time;
	@Expose
	@SerializedName("homeworkId")
	private int homeworkId;
	@Expose
	@SerializedName("remark")
	private String remark;
	/**
	 * Read from the key mSubject exactly, including the leading m, and the matching getter is
	 * getmSubject.
	 */
	@Expose
	@SerializedName("mSubject")
	private Subject mSubject;

	public String getCreate_time() {
		return create_time;
	}
	public int getHomeworkId() {
		return homeworkId;
	}
	public String getRemark() {
		return remark;
	}
	public Subject getmSubject() {
		return mSubject;
	}

	/**
	 * Static, so Gson can create it on its own without an enclosing TeacherRemark instance.
	 */
	public static class Subject {
		@Expose
		@SerializedName("subjectname")
		private String subjectname;

		public String getSubjectname() {
			return subjectname;
		}
	}
}
