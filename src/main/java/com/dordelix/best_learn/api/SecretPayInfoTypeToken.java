/*
 * Gson type token for ResponseMsg<WeChatPayInfo>. SecretPayHandler uses its getType() so the
 * payload is built as WeChatPayInfo.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.WeChatPayInfo;
import com.dordelix.best_learn.pojo.ResponseMsg;

class SecretPayInfoTypeToken extends TypeToken<ResponseMsg<WeChatPayInfo>>{
	final SecretPayHandler handler;
	
	SecretPayInfoTypeToken(SecretPayHandler handler){
		super();
		this.handler = handler;
	}
}
