/*
 * Captures the generic type ResponseMsg<String> for Gson through getType(); the handler passed in
 * is only kept in a final field.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;

class DeleteDynamicEvaluationTypeToken extends TypeToken<ResponseMsg<String>> {
	final DeleteDynamicEvaluationHandler handler;

	DeleteDynamicEvaluationTypeToken(DeleteDynamicEvaluationHandler handler) {
		this.handler = handler;
	}
}
