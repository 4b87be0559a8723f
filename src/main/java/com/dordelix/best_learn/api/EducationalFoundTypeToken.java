/*
 * Carries the generic type ResponseMsg<OrderStatistics> to Gson via getType() for the statistics
 * handler; the stored handler reference is not read here.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.OrderStatistics;
import com.dordelix.best_learn.pojo.ResponseMsg;

class EducationalFoundTypeToken extends TypeToken<ResponseMsg<OrderStatistics>> {
	final EducationalFoundHandler handler;

	EducationalFoundTypeToken(EducationalFoundHandler handler) {
		this.handler = handler;
	}
}
