/*
 * Captures ResponseMsg<WeChatPayInfo> for Gson, so PackagePayCouponHandler's parse yields a typed
 * WeChatPayInfo rather than losing the argument.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.WeChatPayInfo;
import com.dordelix.best_learn.pojo.ResponseMsg;

class PackageCouponInfoTypeToken extends TypeToken<ResponseMsg<WeChatPayInfo>> {
	final PackagePayCouponHandler handler;

	PackageCouponInfoTypeToken(PackagePayCouponHandler handler) {
		super();
		this.handler = handler;
	}
}
