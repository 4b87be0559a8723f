/*
 * Gson type token for a ResponseMsg whose payload is a String, used by SaveMoneyHandler.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;

class SaveMoneyResultType extends TypeToken<ResponseMsg<String>> {
	final SaveMoneyHandler handler;

	SaveMoneyResultType(SaveMoneyHandler handler) {
		this.handler = handler;
	}
}
