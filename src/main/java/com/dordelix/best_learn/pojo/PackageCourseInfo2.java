/*
 * Like PackageCourseInfo but without order data: a lessonName string beside the TrainLesson, and
 * not Serializable.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PackageCourseInfo2 {
	@Expose
	@SerializedName("lessonName")
	private String lessonName;
	@Expose
	@SerializedName("trainLesson")
	private TrainLesson trainLesson;

	public String getLessonName() {
		return lessonName;
	}
	public TrainLesson getTrainLesson() {
		return trainLesson;
	}
}
