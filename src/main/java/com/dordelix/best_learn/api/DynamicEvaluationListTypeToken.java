/*
 * Hands Gson the nested generic type ResponseMsg<PageBean<DynamicEvaluation>> through getType(),
 * so the list handler's parse builds typed page items; the handler field is only stored.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.DynamicEvaluation;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;

class DynamicEvaluationListTypeToken extends TypeToken<ResponseMsg<PageBean<DynamicEvaluation>>> {
	final DynamicEvaluationListHandler handler;

	DynamicEvaluationListTypeToken(DynamicEvaluationListHandler handler) {
		this.handler = handler;
	}
}
