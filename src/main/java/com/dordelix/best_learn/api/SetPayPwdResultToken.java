/*
 * Gson TypeToken subclass fixing ResponseMsg<String> for SetPayPwdHandler's parse.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;

class SetPayPwdResultToken extends TypeToken<ResponseMsg<String>> {

	final SetPayPwdHandler handler;

	SetPayPwdResultToken(SetPayPwdHandler handler) {
		this.handler = handler;
	}

}
