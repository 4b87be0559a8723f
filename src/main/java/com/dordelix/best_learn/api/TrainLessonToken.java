/*
 * Gson type token recording ResponseMsg<PageBean<OrgClasses>>, so the train lesson handler's parse
 * yields typed OrgClasses items in the page.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.OrgClasses;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;

class TrainLessonToken extends TypeToken<ResponseMsg<PageBean<OrgClasses>>> {
	final TrainLessonHandler handler;

	TrainLessonToken(TrainLessonHandler handler) {
		super();
		this.handler = handler;
	}
}
