/*
 * Type token that keeps ResponseMsg<Integer> intact past erasure, so Gson can parse rank notice
 * read replies.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;

class RankNoticeReadToken extends TypeToken<ResponseMsg<Integer>> {
	final RankNoticeReadHandler handler;

	RankNoticeReadToken(RankNoticeReadHandler handler) {
		super();
		this.handler = handler;
	}
}
