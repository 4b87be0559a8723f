/*
 * Gson type token for a ResponseMsg carrying a StepComment, used by StepCommentParentHandler to
 * parse its reply.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.StepComment;

class StepCommentParentType extends TypeToken<ResponseMsg<StepComment>> {
	final StepCommentParentHandler handler;

	StepCommentParentType(StepCommentParentHandler handler) {
		this.handler = handler;
	}
}
