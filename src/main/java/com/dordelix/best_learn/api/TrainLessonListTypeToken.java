/*
 * Gson type token capturing ResponseMsg<List<TrainLesson>>, so the list's element type survives
 * erasure. It is built with a LessonByCategoryHandler.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.TrainLesson;

import java.util.List;

/** 
 * 课程列表返回json类型解析
 */
class TrainLessonListTypeToken extends TypeToken<ResponseMsg<List<TrainLesson>>>{
	final LessonByCategoryHandler handler;

	TrainLessonListTypeToken(LessonByCategoryHandler handler) {
		super();
		this.handler = handler;
	}
}
