/*
 * Lets Gson build ResponseMsg<Integer> through getType(); the handler given to the constructor is
 * only stored.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;

class IsChangeMoneyTypeToken extends TypeToken<ResponseMsg<Integer>> {
	final IsChangeMoneyHandler handler;

	IsChangeMoneyTypeToken(IsChangeMoneyHandler handler) {
		this.handler = handler;
	}
}
