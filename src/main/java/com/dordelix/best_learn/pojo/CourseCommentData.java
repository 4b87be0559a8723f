/*
 * One lesson comment record as decoded by Gson. It ties a lesson, an enrollment and a teacher id
 * to the element statistics and lesson comments attached to it. Gson builds the nested
 * ElementStatisticsCount and LessonComment lists and the User from the declared field types.
 * setIsRead is the only setter, so callers can mark the record read locally without refetching it;
 * every other member is read-only.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CourseCommentData {
	@Expose
	@SerializedName("categoryName")
	private String categoryName;
	@Expose
	@SerializedName("commonLessonId")
	private int commonLessonId;
	@Expose
	@SerializedName("createTime")
	private String createTime;
	/**
	 * Each entry carries a count plus a checked flag that ElementStatisticsCount lets callers
	 * toggle.
	 */
	@Expose
	@SerializedName("elementCount")
	private List<ElementStatisticsCount> elementCount;
	@Expose
	@SerializedName("enrollId")
	private int enrollId;
	/**
	 * haveReinforce, isNew and isRead are int flags rather than booleans, so Gson accepts only
	 * numeric JSON values for them. A JSON true or false fails to decode.
	 */
	@Expose
	@SerializedName("haveReinforce")
	private int haveReinforce;
	@Expose
	@SerializedName("id")
	private int id;
	@Expose
	@SerializedName("isNew")
	private int isNew;
	@Expose
	@SerializedName("isRead")
	private int isRead;
	@Expose
	@SerializedName("lessonComments")
	private List<LessonComment> lessonComments;
	@Expose
	@SerializedName("lessonId")
	private int lessonId;
	@Expose
	@SerializedName("lessonName")
	private String lessonName;
	/**
	 * maxElementCount is decoded separately from elementCount; nothing here checks that the list
	 * size matches it.
	 */
	@Expose
	@SerializedName("maxElementCount")
	private int maxElementCount;
	@Expose
	@SerializedName("teaUid")
	private int teaUid;
	@Expose
	@SerializedName("type")
	private int type;
	@Expose
	@SerializedName("user")
	private User user;
	@Expose
	@SerializedName("websiteName")
	private String websiteName;

	public String getCategoryName() {
		return categoryName;
	}
	public int getCommonLessonId() {
		return commonLessonId;
	}
	public String getCreateTime() {
		return createTime;
	}
	public List<ElementStatisticsCount> getElementCount() {
		return elementCount;
	}
	public int getEnrollId() {
		return enrollId;
	}
	public int getHaveReinforce() {
		return haveReinforce;
	}
	public int getId() {
		return id;
	}
	public int getIsNew() {
		return isNew;
	}
	public int getIsRead() {
		return isRead;
	}
	public void setIsRead(int isRead) {
		this.isRead = isRead;
	}
	public List<LessonComment> getLessonComments() {
		return lessonComments;
	}
	public int getLessonId() {
		return lessonId;
	}
	public String getLessonName() {
		return lessonName;
	}
	public int getMaxElementCount() {
		return maxElementCount;
	}
	public int getTeaUid() {
		return teaUid;
	}
	public int getType() {
		return type;
	}
	public User getUser() {
		return user;
	}
	public String getWebsiteName() {
		return websiteName;
	}
}
