package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;

/**
 * TypeToken subclass that gives Gson ResponseMsg<String> at runtime; it stores its creating
 * handler.
 */
class UpdateChildGradeType extends TypeToken<ResponseMsg<String>> {
	final UpdateChildGradeHandler handler;

	UpdateChildGradeType(UpdateChildGradeHandler h) {
		handler = h;
	}
}
