/*
 * Gson type token for a ResponseMsg with a String payload, used by VerifyCodePicHandler.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;

class VerifyCodePicType extends TypeToken<ResponseMsg<String>> {
	final VerifyCodePicHandler handler;

	VerifyCodePicType(VerifyCodePicHandler handler) {
		this.handler = handler;
	}
}
