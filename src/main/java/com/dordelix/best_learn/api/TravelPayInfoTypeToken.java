/*
 * Gson type token for ResponseMsg<WeChatPayInfo>, so WxTravelPayHandler's parse gets a typed
 * WeChatPayInfo payload.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.WeChatPayInfo;
import com.dordelix.best_learn.pojo.ResponseMsg;

class TravelPayInfoTypeToken extends TypeToken<ResponseMsg<WeChatPayInfo>> {
	final WxTravelPayHandler handler;
	
	TravelPayInfoTypeToken(WxTravelPayHandler handler){
		super();
		this.handler = handler;
	}
}
