/*
 * Supplies Gson the generic type ResponseMsg<String> through getType(), keeping the
 * VerifyCodeHandler passed in.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;

class StringResponseTypeToken2 extends TypeToken<ResponseMsg<String>> {
	final VerifyCodeHandler handler;

	StringResponseTypeToken2(VerifyCodeHandler handler) {
		this.handler = handler;
	}
}
