/*
 * Captures ResponseMsg<Integer> as a runtime Type for Gson, which erasure would otherwise lose,
 * for the rank notice handler.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;

class ChangeRankNoticeReadToken extends TypeToken<ResponseMsg<Integer>> {
	final ChangeRankNoticeReadHandler handler;

	ChangeRankNoticeReadToken(ChangeRankNoticeReadHandler handler) {
		super();
		this.handler = handler;
	}
}
