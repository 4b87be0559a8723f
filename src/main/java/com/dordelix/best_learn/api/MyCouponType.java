package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.Coupon;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;

/**
 * TypeToken subclass that carries the doubly nested ResponseMsg<PageBean<Coupon>> type to Gson at
 * runtime; it holds its creating handler.
 */
class MyCouponType extends TypeToken<ResponseMsg<PageBean<Coupon>>> {
	final MyCouponHandler handler;

	MyCouponType(MyCouponHandler h) {
		handler = h;
	}
}
