package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;

/**
 * TypeToken subclass that carries ResponseMsg<String> to Gson at runtime; it keeps a reference to
 * its creating handler.
 */
class AliChargeOrderType extends TypeToken<ResponseMsg<String>> {
	final AliChargeOrderHandler handler;

	AliChargeOrderType(AliChargeOrderHandler h) {
		handler = h;
	}
}
