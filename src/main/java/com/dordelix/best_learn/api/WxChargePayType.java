package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.WeChatPayInfo;
import com.dordelix.best_learn.pojo.ResponseMsg;

/**
 * TypeToken subclass that preserves ResponseMsg<WeChatPayInfo> for Gson at runtime; it holds the
 * handler that made it.
 */
class WxChargePayType extends TypeToken<ResponseMsg<WeChatPayInfo>> {
	final WxChargePayHandler handler;

	WxChargePayType(WxChargePayHandler h) {
		handler = h;
	}
}
