/*
 * Carries one student report as Gson reads it from JSON, with each field bound to the key named in
 * its @SerializedName. Several facts arrive in two shapes: id strings next to lists of
 * SetCourseComment, and a reinforceLessons string next to a TrainLesson list. The class keeps each
 * shape as an independent field, so setting one never updates the other. Fields declared below
 * their accessors map the same way, because Gson matches by key, not by declaration order.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StudentReportRecord implements Serializable{

	/**
	 * Fixed so Java serialization keeps accepting stored instances when fields change; the List
	 * elements must themselves be Serializable, or writing an instance throws
	 * NotSerializableException.
	 */
	private static final long serialVersionUID = 1L;
	@SerializedName("id")
	@Expose
	private int id;
	@SerializedName("commnonLessonName")
	@Expose
	private String commnonLessonName;
	
	@SerializedName("excellentIds")
	@Expose
	private String excellentIds;
	@SerializedName("badIds")
	@Expose
	private String badIds;
	
	@SerializedName("goodElement")
	@Expose
	private List<SetCourseComment> goodElement;
	
	@SerializedName("badElement")
	@Expose
	private List<SetCourseComment> badElement;
	
	@SerializedName("reinforceLesson")
	@Expose
	private List<TrainLesson> reinforceLesson;
	/**
	 * Plain-string counterpart of reinforceLesson; both keys can arrive in one payload and are
	 * filled separately.
	 */
	@SerializedName("reinforceLessons")
	@Expose
	private String reinforceLessons;

	@SerializedName("invitations")
	@Expose
	private List<Invitation> invitations;

	public List<SetCourseComment> getGoodElement() {
		return goodElement;
	}

	public void setGoodElement(List<SetCourseComment> goodElement) {
		this.goodElement = goodElement;
	}

	public List<SetCourseComment> getBadElement() {
		return badElement;
	}

	public void setBadElement(List<SetCourseComment> badElement) {
		this.badElement = badElement;
	}

	public List<Invitation> getInvitations() {
		return invitations;
	}

	public void setInvitations(List<Invitation> invitations) {
		this.invitations = invitations;
	}

	public List<TrainLesson> getReinforceLesson() {
		return reinforceLesson;
	}

	public void setReinforceLesson(List<TrainLesson> reinforceLesson) {
		this.reinforceLesson = reinforceLesson;
	}
	
	public String getExcellentIds() {
		return excellentIds;
	}

	public void setExcellentIds(String excellentIds) {
		this.excellentIds = excellentIds;
	}

	public String getBadIds() {
		return badIds;
	}

	public void setBadIds(String badIds) {
		this.badIds = badIds;
	}

	public String getReinforceLessons() {
		return reinforceLessons;
	}

	public void setReinforceLessons(String reinforceLessons) {
		this.reinforceLessons = reinforceLessons;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Declared after its accessors; as a primitive it keeps 0 when the "type" key is absent.
	 */
	@SerializedName("type")
	@Expose
	private int type;

	public int getLessonId() {
		return lessonId;
	}

	public void setLessonId(int lessonId) {
		this.lessonId = lessonId;
	}

	public String getRecommendedArticleIds() {
		return recommendedArticleIds;
	}

	public void setRecommendedArticleIds(String recommendedArticleIds) {
		this.recommendedArticleIds = recommendedArticleIds;
	}

	public int getTemp() {
		return temp;
	}

	public void setTemp(int temp) {
		this.temp = temp;
	}

	@SerializedName("lessonId")
	@Expose
	private int lessonId;
	@SerializedName("recommendedArticleIds")
	@Expose
	private String recommendedArticleIds;
	@SerializedName("temp")
	@Expose
	private int temp;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getCommnonLessonName() {
		return commnonLessonName;
	}

	public void setCommnonLessonName(String commnonLessonName) {
		this.commnonLessonName = commnonLessonName;
	}


	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	@SerializedName("createTime")
	@Expose
	private String createTime;

}
