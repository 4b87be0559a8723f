/*
 * Gson type token that keeps ResponseMsg<ApplyReinforce> available at runtime, so the lesson
 * resource handler can parse its reply despite generic erasure.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ApplyReinforce;
import com.dordelix.best_learn.pojo.ResponseMsg;

class ApplyReinforceToken extends TypeToken<ResponseMsg<ApplyReinforce>> {
	final ElementByLessonResourceHandler handler;

	ApplyReinforceToken(ElementByLessonResourceHandler handler) {
		super();
		this.handler = handler;
	}
}
