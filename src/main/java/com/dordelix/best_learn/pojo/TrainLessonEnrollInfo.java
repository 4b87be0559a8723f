/*
 * Pairs an enrollment record with the TrainLesson it belongs to, both parsed from one JSON object.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TrainLessonEnrollInfo {
	@Expose
	@SerializedName("enrollInfo")
	private EnrollInfo enrollInfo;
	@Expose
	@SerializedName("trainLesson")
	private TrainLesson trainLesson;

	public EnrollInfo getEnrollInfo() {
		return enrollInfo;
	}
	public TrainLesson getTrainLesson() {
		return trainLesson;
	}

	/**
	 * Static, so Gson can build it on its own. Its id is the enrollment's own, separate from the
	 * nested lesson's id.
	 */
	public static class EnrollInfo {
		@Expose
		@SerializedName("id")
		private int id;
		@Expose
		@SerializedName("enrollTime")
		private String enrollTime;

		public int getId() {
			return id;
		}
		public String getEnrollTime() {
			return enrollTime;
		}
	}
}
