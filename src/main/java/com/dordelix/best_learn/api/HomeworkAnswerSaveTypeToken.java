/*
 * Gives Gson the type ResponseMsg<String> for the homework-answer save reply; the handler is only
 * kept.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;

class HomeworkAnswerSaveTypeToken extends TypeToken<ResponseMsg<String>> {
	final HomeworkAnswerSaveHandler handler;

	HomeworkAnswerSaveTypeToken(HomeworkAnswerSaveHandler handler) {
		this.handler = handler;
	}
}
