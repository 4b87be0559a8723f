/*
 * Gives Gson the type ResponseMsg<String> for the update-evaluation reply; the handler reference
 * is only stored.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;

class UpdateDynamicEvaluationTypeToken extends TypeToken<ResponseMsg<String>> {
	final UpdateDynamicEvaluationHandler handler;

	UpdateDynamicEvaluationTypeToken(UpdateDynamicEvaluationHandler handler) {
		this.handler = handler;
	}
}
