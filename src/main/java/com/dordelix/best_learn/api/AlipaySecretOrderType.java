/*
 * Captures ResponseMsg<String> as a full generic type, which Gson needs because Java erases type
 * arguments at runtime.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;

class AlipaySecretOrderType extends TypeToken<ResponseMsg<String>> {
	
	final AlipaySecretOrderHandler owner;

	AlipaySecretOrderType(AlipaySecretOrderHandler owner) {
		this.owner = owner;
	}

}
