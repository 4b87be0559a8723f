/*
 * Gson type token for a ResponseMsg with a String payload, holding a SaveCommentHandler reference.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;

class StringResponseType extends TypeToken<ResponseMsg<String>> {
	final SaveCommentHandler handler;

	StringResponseType(SaveCommentHandler handler) {
		this.handler = handler;
	}
}
