/*
 * Bundles several JSON sections into one Gson-mapped object: a paged set of course packages, a
 * paged set of lesson comments, an advertisement list, a single course package and a plain course
 * package list. Any section missing from the JSON stays null, so callers should check each
 * getter's result before using it.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LittleMan implements Serializable{
	/**
	 * A fixed serialVersionUID keeps Java deserialization from rejecting stored instances only
	 * because the class was recompiled with compatible changes.
	 */
	private static final long serialVersionUID = 1L;
	@Expose
	@SerializedName("pageBean")
	private PageBean<CoursePackage> pageBean;
	@Expose
	@SerializedName("lessonComments")
	private PageBean<LessonComment> lessonComments;
	@Expose
	@SerializedName("ads")
	private List<Advertisement> ads;
	@Expose
	@SerializedName("coursePackage")
	private CoursePackage coursePackage;
	@Expose
	@SerializedName("coursePackages")
	private List<CoursePackage> coursePackages;
	
	public PageBean<CoursePackage> getPageBean() {
		return pageBean;
	}

	public void setPageBean(PageBean<CoursePackage> pageBean) {
		this.pageBean = pageBean;
	}

	public CoursePackage getCoursePackage() {
		return coursePackage;
	}

	public void setCoursePackage(CoursePackage coursePackage) {
		this.coursePackage = coursePackage;
	}

	public PageBean<LessonComment> getLessonComments() {
		return lessonComments;
	}

	public void setLessonComments(PageBean<LessonComment> lessonComments) {
		this.lessonComments = lessonComments;
	}

	public List<Advertisement> getAds() {
		return ads;
	}

	public void setAds(List<Advertisement> ads) {
		this.ads = ads;
	}

	public List<CoursePackage> getCoursePackages() {
		return coursePackages;
	}

	public void setCoursePackages(List<CoursePackage> coursePackages) {
		this.coursePackages = coursePackages;
	}
	
}
