/*
 * Keeps ResponseMsg<List<Coupon>> as a runtime type so UserCouponHandler gets a typed coupon list.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.Coupon;
import com.dordelix.best_learn.pojo.ResponseMsg;

import java.util.List;

class UserCouponTypeToken extends TypeToken<ResponseMsg<List<Coupon>>> {
    final UserCouponHandler handler;

    UserCouponTypeToken(UserCouponHandler handler) {
        this.handler = handler;
    }
}
