/*
 * Gives Gson the full generic type ResponseMsg<List<DynamicEvaluation>>, which a plain Class
 * object could not carry; the constructor only keeps the handler.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.DynamicEvaluation;
import com.dordelix.best_learn.pojo.ResponseMsg;

import java.util.List;

class DynamicEvaluationByIdTypeToken extends TypeToken<ResponseMsg<List<DynamicEvaluation>>> {
	final DynamicEvaluationByIdHandler handler;

	DynamicEvaluationByIdTypeToken(DynamicEvaluationByIdHandler handler) {
		this.handler = handler;
	}
}
