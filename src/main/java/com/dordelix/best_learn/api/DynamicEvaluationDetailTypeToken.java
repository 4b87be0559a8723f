/*
 * Supplies Gson the generic type ResponseMsg<DynamicEvaluationDetial> via getType(), which the
 * detail handler uses to parse its reply; the handler field is only stored.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.DynamicEvaluationDetial;
import com.dordelix.best_learn.pojo.ResponseMsg;

class DynamicEvaluationDetailTypeToken extends TypeToken<ResponseMsg<DynamicEvaluationDetial>> {
	final DynamicEvaluationDetailHandler handler;

	DynamicEvaluationDetailTypeToken(DynamicEvaluationDetailHandler handler) {
		this.handler = handler;
	}
}
