/*
 * Gson type token for ResponseMsg<WeChatPayInfo>. The anonymous generic superclass lets
 * PackagePayHandler's parse keep the WeChatPayInfo argument.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.WeChatPayInfo;
import com.dordelix.best_learn.pojo.ResponseMsg;

/** 
 * 微信预支付返回json类型解析
 */
class PackagePayInfoTypeToken extends TypeToken<ResponseMsg<WeChatPayInfo>> {
	final PackagePayHandler handler;

	PackagePayInfoTypeToken(PackagePayHandler handler) {
		super();
		this.handler = handler;
	}
}
