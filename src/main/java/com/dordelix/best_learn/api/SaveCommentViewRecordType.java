package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;

/**
 * TypeToken subclass that carries ResponseMsg<String> to Gson at runtime; it keeps a reference to
 * the handler that created it.
 */
class SaveCommentViewRecordType extends TypeToken<ResponseMsg<String>> {
	final SaveCommentViewRecordHandler handler;

	SaveCommentViewRecordType(SaveCommentViewRecordHandler h) {
		handler = h;
	}
}
