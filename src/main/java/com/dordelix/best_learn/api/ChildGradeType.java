package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;

/**
 * TypeToken subclass that gives Gson ResponseMsg<String> at runtime; it holds the handler that
 * created it.
 */
class ChildGradeType extends TypeToken<ResponseMsg<String>> {
	final ChildGradeHandler handler;

	ChildGradeType(ChildGradeHandler h) {
		handler = h;
	}
}
