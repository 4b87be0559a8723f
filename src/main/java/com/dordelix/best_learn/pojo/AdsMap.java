/*
 * Gson-mapped holder for three Advertisement slots keyed hotCourse, snappingCourse and
 * teacherCourse. A key missing from the JSON leaves its getter returning null, and no setter
 * changes them after parsing.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdsMap {
	@Expose
	@SerializedName("hotCourse")
	private Advertisement hotCourse;
	@Expose
	@SerializedName("snappingCourse")
	private Advertisement snappingCourse;
	@Expose
	@SerializedName("teacherCourse")
	private Advertisement teacherCourse;

	public Advertisement getHotCourse() {
		return hotCourse;
	}
	public Advertisement getSnappingCourse() {
		return snappingCourse;
	}
	public Advertisement getTeacherCourse() {
		return teacherCourse;
	}
}
