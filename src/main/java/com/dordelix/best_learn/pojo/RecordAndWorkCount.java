/*
 * Carries four independent int counters, for records, work, notices and comments, mapped by Gson
 * from the keys in @SerializedName. A counter missing from the JSON stays 0, since int fields
 * default to 0 and Gson leaves unmatched fields untouched. The class is Serializable, and its
 * accessors only get and set.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 记录条数
 * 
 */
public class RecordAndWorkCount implements Serializable {
	@Expose
	@SerializedName("recordCount")
	private int recordCount;
	@Expose
	@SerializedName("workCount")
	private int workCount;
	@Expose
	@SerializedName("noticeCount")
	private int noticeCount;
	@Expose
	@SerializedName("commentCount")
	private int commentCount;

	public int getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public int getNoticeCount() {
		return noticeCount;
	}

	public void setNoticeCount(int noticeCount) {
		this.noticeCount = noticeCount;
	}

	public int getWorkCount() {
		return workCount;
	}

	public void setWorkCount(int workCount) {
		this.workCount = workCount;
	}

	public int getRecordCount() {
		return recordCount;
	}

	public void setRecordCount(int recordCount) {
		this.recordCount = recordCount;
	}

}
