/*
 * Gson TypeToken subclass that preserves ResponseMsg<List<CommentSummary>> so
 * CommentSummaryHandler's parse yields typed list elements.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.CommentSummary;
import com.dordelix.best_learn.pojo.ResponseMsg;

import java.util.List;

class CommentSummaryListToken extends TypeToken<ResponseMsg<List<CommentSummary>>> {

	final CommentSummaryHandler handler;

	CommentSummaryListToken(CommentSummaryHandler handler) {
		this.handler = handler;
	}

}
