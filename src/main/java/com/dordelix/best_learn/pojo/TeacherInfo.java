/*
 * Holds a teacher profile with personal details, school and subject names, a score, an int uid and
 * a nested User. Gson parses all of it from JSON, and it is read through getters only. The class
 * implements Serializable with a fixed version id.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TeacherInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * age, score and teachYears are strings that hold whatever text arrives, so callers convert
	 * them before any arithmetic.
	 */
	@Expose
	@SerializedName("age")
	private String age;
	@Expose
	@SerializedName("desc")
	private String desc;
	/**
	 * An int code that is 0 when gender is absent from the JSON.
	 */
	@Expose
	@SerializedName("gender")
	private int gender;
	@Expose
	@SerializedName("imageUrl")
	private String imageUrl;
	@Expose
	@SerializedName("realName")
	private String realName;
	@Expose
	@SerializedName("schoolName")
	private String schoolName;
	@Expose
	@SerializedName("score")
	private String score;
	@Expose
	@SerializedName("subjectName")
	private String subjectName;
	@Expose
	@SerializedName("teachYears")
	private String teachYears;
	@Expose
	@SerializedName("teacherCertification")
	private String teacherCertification;
	/**
	 * Parsed separately from anything inside the nested user, from its own key.
	 */
	@Expose
	@SerializedName("uid")
	private int uid;
	/**
	 * Null when the user key is missing, so callers of getUser must check it.
	 */
	@Expose
	@SerializedName("user")
	private User user;

	public String getAge() {
		return age;
	}
	public String getDesc() {
		return desc;
	}
	public int getGender() {
		return gender;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public String getRealName() {
		return realName;
	}
	public String getSchoolName() {
		return schoolName;
	}
	public String getScore() {
		return score;
	}
	public String getSubjectName() {
		return subjectName;
	}
	public String getTeachYears() {
		return teachYears;
	}
	public String getTeacherCertification() {
		return teacherCertification;
	}
	public int getUid() {
		return uid;
	}
	public User getUser() {
		return user;
	}
}
