/*
 * Represents one video entry with access, comment and praise counts, a type code, text fields and
 * addresses. Gson fills it from JSON, and only praiseCount has a setter, so the praise count is
 * the one value code can change after parsing.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SpecialVideo implements Serializable {
	/**
	 * A fixed serialVersionUID keeps serialized copies readable as long as field changes stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	@Expose
	@SerializedName("accessCount")
	private int accessCount;
	@Expose
	@SerializedName("commentNum")
	private int commentNum;
	/**
	 * Kept as the raw string from JSON, and no date parsing happens here.
	 */
	@Expose
	@SerializedName("createTime")
	private String createTime;
	@Expose
	@SerializedName("id")
	private int id;
	@Expose
	@SerializedName("img")
	private String img;
	@Expose
	@SerializedName("praiseCount")
	private int praiseCount;
	@Expose
	@SerializedName("title")
	private String title;
	/**
	 * An int code that is 0 when type is absent, and its meaning is decided by whatever code reads
	 * it.
	 */
	@Expose
	@SerializedName("type")
	private int type;
	@Expose
	@SerializedName("url")
	private String url;
	@Expose
	@SerializedName("videoDesc")
	private String videoDesc;

	public int getAccessCount() {
		return accessCount;
	}
	public int getCommentNum() {
		return commentNum;
	}
	public String getCreateTime() {
		return createTime;
	}
	public int getId() {
		return id;
	}
	public String getImg() {
		return img;
	}
	public int getPraiseCount() {
		return praiseCount;
	}
	public void setPraiseCount(int praiseCount) {
		this.praiseCount = praiseCount;
	}
	public String getTitle() {
		return title;
	}
	public int getType() {
		return type;
	}
	public String getUrl() {
		return url;
	}
	public String getVideoDesc() {
		return videoDesc;
	}
}
