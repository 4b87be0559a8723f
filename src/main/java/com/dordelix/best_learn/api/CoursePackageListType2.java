/*
 * Gson type token describing a ResponseMsg whose payload is a List of CoursePackage, used by
 * LittleLessonHandler when parsing its reply.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.CoursePackage;
import com.dordelix.best_learn.pojo.ResponseMsg;

import java.util.List;

class CoursePackageListType2 extends TypeToken<ResponseMsg<List<CoursePackage>>> {
	final LittleLessonHandler handler;

	CoursePackageListType2(LittleLessonHandler handler) {
		this.handler = handler;
	}
}
