/*
 * Gson type token for ResponseMsg<CoursePackageMain>. The concrete subclass lets getType() return
 * the full parameterized type for the reinforcement list handler.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.CoursePackageMain;
import com.dordelix.best_learn.pojo.ResponseMsg;

class ReinforceLessonListToken extends TypeToken<ResponseMsg<CoursePackageMain>> {

	final ReinforceLessonListHandler handler;

	ReinforceLessonListToken(ReinforceLessonListHandler handler) {
		super();
		this.handler = handler;
	}
}
