/*
 * Gson type token for ResponseMsg<WeChatPayInfo>. Subclassing keeps the type argument at runtime,
 * so AwardPayHandler's parse builds WeChatPayInfo.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.WeChatPayInfo;
import com.dordelix.best_learn.pojo.ResponseMsg;

/** 
 * 微信预支付返回json类型解析
 */
class AwardPayInfoTypeToken extends TypeToken<ResponseMsg<WeChatPayInfo>>{
	final AwardPayHandler handler;
	
	AwardPayInfoTypeToken(AwardPayHandler handler){
		super();
		this.handler = handler;
	}
}
