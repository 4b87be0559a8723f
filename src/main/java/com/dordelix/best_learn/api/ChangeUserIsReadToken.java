/*
 * Gson type token for ResponseMsg<Integer>, subclassed so the generic argument survives erasure
 * and reaches the parser.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;

class ChangeUserIsReadToken extends TypeToken<ResponseMsg<Integer>> {
	final ChangeUserIsReadHandler handler;

	ChangeUserIsReadToken(ChangeUserIsReadHandler handler) {
		super();
		this.handler = handler;
	}
}
