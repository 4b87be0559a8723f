/*
 * Gson-mapped homework record with ids (id, uid, answerId), title, content and name text, a list
 * of paths, and video fields, each bound to the same-named JSON key. It has getters only, so
 * values are fixed once parsed.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ArrangeHomeWork {
	@Expose
	@SerializedName("answerId")
	private int answerId;
	@Expose
	@SerializedName("content")
	private String content;
	/**
	 * count is held as a string rather than a number, so it must be parsed before any arithmetic;
	 * score below is held the same way.
	 */
	@Expose
	@SerializedName("count")
	private String count;
	@Expose
	@SerializedName("createTime")
	private String createTime;
	@Expose
	@SerializedName("flag")
	private int flag;
	@Expose
	@SerializedName("id")
	private int id;
	@Expose
	@SerializedName("isWeb")
	private int isWeb;
	@Expose
	@SerializedName("name")
	private String name;
	/**
	 * paths stays null when the key is missing, so check for null before iterating.
	 */
	@Expose
	@SerializedName("paths")
	private List<String> paths;
	@Expose
	@SerializedName("petname")
	private String petname;
	@Expose
	@SerializedName("score")
	private String score;
	@Expose
	@SerializedName("title")
	private String title;
	@Expose
	@SerializedName("uid")
	private int uid;
	@Expose
	@SerializedName("video")
	private String video;
	@Expose
	@SerializedName("videoImg")
	private String videoImg;

	public int getAnswerId() {
		return answerId;
	}
	public String getContent() {
		return content;
	}
	public String getCount() {
		return count;
	}
	public String getCreateTime() {
		return createTime;
	}
	public int getFlag() {
		return flag;
	}
	public int getId() {
		return id;
	}
	public int getIsWeb() {
		return isWeb;
	}
	public String getName() {
		return name;
	}
	public List<String> getPaths() {
		return paths;
	}
	public String getPetname() {
		return petname;
	}
	public String getScore() {
		return score;
	}
	public String getTitle() {
		return title;
	}
	public int getUid() {
		return uid;
	}
	public String getVideo() {
		return video;
	}
	public String getVideoImg() {
		return videoImg;
	}
}
