/*
 * Holds one organization's entry for a lesson package as mapped by Gson: settlement and package
 * prices, the linked TrainLesson and OrganizationInfo, and the fields num and position. Its
 * natural order through compareTo sorts entries by the kms value of their OrganizationInfo, from
 * low to high.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 课程包的机构加入.
 * 
 */
public class PackageJoin implements Serializable, Comparable<PackageJoin> {
	public int account = 0;
	@Expose
	@SerializedName("id")
	private int id = 0;
	@Expose
	@SerializedName("lessonId")
	private int lessonId;
	@Expose
	@SerializedName("oid")
	private int oid;
	@Expose
	@SerializedName("settlementPrice")
	private float settlementPrice;
	@Expose
	@SerializedName("packagePrice")
	private float packagePrice;
	@Expose
	@SerializedName("trainLesson")
	private TrainLesson trainLesson;
	@Expose
	@SerializedName("organizationInfo")
	private OrganizationInfo organizationInfo;

	@Expose
	@SerializedName("num")
	private int num = 0;

	/**
	 * position defaults to -1 and num to 0, and both defaults remain when the JSON omits these
	 * keys, since Gson uses the no-argument constructor and the field initializers run.
	 */
	@Expose
	@SerializedName("position")
	private int position = -1;

	private boolean selected;

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getLessonId() {
		return lessonId;
	}

	public void setLessonId(int lessonId) {
		this.lessonId = lessonId;
	}

	public int getOid() {
		return oid;
	}

	public void setOid(int oid) {
		this.oid = oid;
	}

	public float getSettlementPrice() {
		return settlementPrice;
	}

	public void setSettlementPrice(float settlementPrice) {
		this.settlementPrice = settlementPrice;
	}

	public float getPackagePrice() {
		return packagePrice;
	}

	public void setPackagePrice(float packagePrice) {
		this.packagePrice = packagePrice;
	}

	public TrainLesson getTrainLesson() {
		return trainLesson;
	}

	public void setTrainLesson(TrainLesson trainLesson) {
		this.trainLesson = trainLesson;
	}

	public OrganizationInfo getOrganizationInfo() {
		return organizationInfo;
	}

	public void setOrganizationInfo(OrganizationInfo organizationInfo) {
		this.organizationInfo = organizationInfo;
	}

	/**
	 * Compares by organization kms from low to high. If this entry has 1.5 and the other has 4.0,
	 * the result is -1 and this entry sorts first; equal values give 0. Both entries need a
	 * non-null OrganizationInfo, because it is dereferenced directly.
	 */
	@Override
	public int compareTo(PackageJoin other) {
		int result = 0;
		if (getOrganizationInfo().getKms() > other.getOrganizationInfo()
				.getKms()) {
			result = 1;
		} else if (getOrganizationInfo().getKms() < other.getOrganizationInfo()
				.getKms()) {
			result = -1;
		} else {
			result = 0;
		}
		return result;
	}

}
