/*
 * Gson TypeToken subclass capturing ResponseMsg<PageBean<TrainLessonEnrollInfo>>. It keeps a
 * reference to the ExcellentLessonHandler passed to its constructor, like the other page tokens.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.TrainLessonEnrollInfo;

class TrainLessonEnrollPageToken extends TypeToken<ResponseMsg<PageBean<TrainLessonEnrollInfo>>>{

	final ExcellentLessonHandler handler;

	TrainLessonEnrollPageToken(ExcellentLessonHandler handler) {
		this.handler = handler;
	}

}
