/*
 * Gson type token for a ResponseMsg carrying a StepComment, used by StepCommentHandler to parse
 * its reply.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.StepComment;

class StepCommentType extends TypeToken<ResponseMsg<StepComment>> {
	final StepCommentHandler handler;

	StepCommentType(StepCommentHandler handler) {
		this.handler = handler;
	}
}
