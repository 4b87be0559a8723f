/*
 * Gson-mapped advertisement record with text, an image path, links, an optional CoursePackage and
 * int counters, each field bound to the same-named JSON key. It is Serializable with
 * serialVersionUID 1. Int fields absent from the JSON stay 0, while object and string fields stay
 * null.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Advertisement implements Serializable {
	private static final long serialVersionUID = 1L;
	@Expose
	@SerializedName("accessCount")
	private int accessCount;
	@Expose
	@SerializedName("commentNum")
	private int commentNum;
	@Expose
	@SerializedName("coursePackage")
	private CoursePackage coursePackage;
	@Expose
	@SerializedName("desc")
	private String desc;
	@Expose
	@SerializedName("flag")
	private int flag;
	@Expose
	@SerializedName("id")
	private int id;
	@Expose
	@SerializedName("name")
	private String name;
	@Expose
	@SerializedName("path")
	private String path;
	@Expose
	@SerializedName("praiseCount")
	private int praiseCount;
	@Expose
	@SerializedName("url")
	private String url;
	@Expose
	@SerializedName("videoUrl")
	private String videoUrl;

	public int getAccessCount() {
		return accessCount;
	}
	/**
	 * accessCount and praiseCount are the only fields with setters, so callers can change these
	 * two counts on the parsed object.
	 */
	public void setAccessCount(int accessCount) {
		this.accessCount = accessCount;
	}
	public int getCommentNum() {
		return commentNum;
	}
	public CoursePackage getCoursePackage() {
		return coursePackage;
	}
	public String getDesc() {
		return desc;
	}
	public int getFlag() {
		return flag;
	}
	public int getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public String getPath() {
		return path;
	}
	public int getPraiseCount() {
		return praiseCount;
	}
	public void setPraiseCount(int praiseCount) {
		this.praiseCount = praiseCount;
	}
	public String getUrl() {
		return url;
	}
	public String getVideoUrl() {
		return videoUrl;
	}
}
