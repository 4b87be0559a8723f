/*
 * Gson TypeToken subclass capturing ResponseMsg<TrainLesson> so ReinforceLessonDetailHandler
 * parses a typed lesson.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.TrainLesson;

class ReinforceLessonDetailToken extends
		TypeToken<ResponseMsg<TrainLesson>> {

	final ReinforceLessonDetailHandler handler;

	ReinforceLessonDetailToken(ReinforceLessonDetailHandler handler) {
		this.handler = handler;
	}

}
