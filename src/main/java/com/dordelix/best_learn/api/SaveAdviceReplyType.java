package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;

/**
 * TypeToken subclass that gives Gson ResponseMsg<String> at runtime; it keeps the handler that
 * built it.
 */
class SaveAdviceReplyType extends TypeToken<ResponseMsg<String>> {
	final SaveAdviceReplyHandler handler;

	SaveAdviceReplyType(SaveAdviceReplyHandler h) {
		handler = h;
	}
}
