/*
 * Gson TypeToken subclass capturing ResponseMsg<CoursePackageDetail>; TrainLessonByPackageHandler
 * builds one per response to get the full parameterized type.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.CoursePackageDetail;
import com.dordelix.best_learn.pojo.ResponseMsg;

class CoursePackageDetailType extends TypeToken<ResponseMsg<CoursePackageDetail>>{

	CoursePackageDetailType(TrainLessonByPackageHandler handler) {
		super();
		this.handler = handler;
	}

	final TrainLessonByPackageHandler handler;
}
