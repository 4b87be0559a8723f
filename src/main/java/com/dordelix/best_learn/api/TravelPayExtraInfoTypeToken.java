/*
 * Captures ResponseMsg<WeChatPayInfo> for Gson, letting WxTravelPayExtraHandler's parse build the
 * payload as WeChatPayInfo despite erasure.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.WeChatPayInfo;
import com.dordelix.best_learn.pojo.ResponseMsg;

class TravelPayExtraInfoTypeToken extends TypeToken<ResponseMsg<WeChatPayInfo>> {
	final WxTravelPayExtraHandler handler;
	
	TravelPayExtraInfoTypeToken(WxTravelPayExtraHandler handler){
		super();
		this.handler = handler;
	}
}
