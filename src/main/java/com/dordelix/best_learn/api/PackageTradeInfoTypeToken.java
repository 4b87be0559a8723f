/*
 * Gson type token fixing ResponseMsg<WeChatPayInfo>, so PackagePayTradeHandler's parse produces a
 * typed WeChatPayInfo payload.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.WeChatPayInfo;
import com.dordelix.best_learn.pojo.ResponseMsg;

class PackageTradeInfoTypeToken extends TypeToken<ResponseMsg<WeChatPayInfo>> {
	final PackagePayTradeHandler handler;

	PackageTradeInfoTypeToken(PackagePayTradeHandler handler) {
		super();
		this.handler = handler;
	}
}
