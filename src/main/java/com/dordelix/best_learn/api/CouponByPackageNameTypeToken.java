/*
 * Keeps ResponseMsg<List<Coupon>> as a runtime type so that Gson can build a typed coupon list for
 * CouponByPackageNameHandler.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.Coupon;
import com.dordelix.best_learn.pojo.ResponseMsg;

import java.util.List;

class CouponByPackageNameTypeToken extends TypeToken<ResponseMsg<List<Coupon>>> {
    final CouponByPackageNameHandler handler;

    CouponByPackageNameTypeToken(CouponByPackageNameHandler handler) {
        this.handler = handler;
    }
}
