/*
 * Preserves ResponseMsg<String> as a runtime type for the Gson parse in CouponHandler.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;

class CouponTypeToken extends TypeToken<ResponseMsg<String>> {
    final CouponHandler handler;

    CouponTypeToken(CouponHandler handler) {
        this.handler = handler;
    }
}
