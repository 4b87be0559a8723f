/*
 * Captures ResponseMsg<String> so CouponStatusHandler's Gson parse yields a typed wrapper.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;

class CouponStatusTypeToken extends TypeToken<ResponseMsg<String>> {
	final CouponStatusHandler owner;
	CouponStatusTypeToken(CouponStatusHandler owner) {
		this.owner = owner;
	}
}
