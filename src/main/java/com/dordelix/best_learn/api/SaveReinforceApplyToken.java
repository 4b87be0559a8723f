/*
 * Captures ResponseMsg<List<ElementStatisticsCount>> as a runtime Type for Gson, built with the
 * save-application handler that parses its reply.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ElementStatisticsCount;
import com.dordelix.best_learn.pojo.ResponseMsg;

import java.util.List;

class SaveReinforceApplyToken extends TypeToken<ResponseMsg<List<ElementStatisticsCount>>> {
	final SaveReinforceApplyHandler handler;

	SaveReinforceApplyToken(SaveReinforceApplyHandler handler) {
		super();
		this.handler = handler;
	}
}
