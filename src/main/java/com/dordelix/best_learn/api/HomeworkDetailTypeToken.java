/*
 * Carries ResponseMsg<ArrangeHomeWorkDatil> as a generic Type for Gson, used by the
 * homework-detail handler; the handler field is only stored.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ArrangeHomeWorkDatil;
import com.dordelix.best_learn.pojo.ResponseMsg;

class HomeworkDetailTypeToken extends TypeToken<ResponseMsg<ArrangeHomeWorkDatil>> {
	final HomeworkDetailHandler handler;

	HomeworkDetailTypeToken(HomeworkDetailHandler handler) {
		this.handler = handler;
	}
}
