package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;

/**
 * TypeToken subclass that preserves ResponseMsg<String> for Gson at runtime; it holds its creating
 * handler.
 */
class SaveCommentReplyType extends TypeToken<ResponseMsg<String>> {
	final SaveCommentReplyHandler handler;

	SaveCommentReplyType(SaveCommentReplyHandler h) {
		handler = h;
	}
}
