/*
 * Serializable link of an orderId and a verifyCode string to one TrainLesson; serializing an
 * instance needs TrainLesson to be Serializable, and a missing trainLesson key leaves it null.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PackageCourseInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	@Expose
	@SerializedName("orderId")
	private int orderId;
	@Expose
	@SerializedName("trainLesson")
	private TrainLesson trainLesson;
	@Expose
	@SerializedName("verifyCode")
	private String verifyCode;

	public int getOrderId() {
		return orderId;
	}
	public TrainLesson getTrainLesson() {
		return trainLesson;
	}
	public String getVerifyCode() {
		return verifyCode;
	}
}
