/*
 * Gson type token for a ResponseMsg carrying a FlowerHistory, created by SumMoneyHandler to parse
 * its reply.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.FlowerHistory;
import com.dordelix.best_learn.pojo.ResponseMsg;

class FlowerHistoryType extends TypeToken<ResponseMsg<FlowerHistory>> {
	final SumMoneyHandler handler;

	FlowerHistoryType(SumMoneyHandler handler) {
		this.handler = handler;
	}
}
