/*
 * Gson-mapped holder for a Coupon and two message strings, each bound to the JSON key of the same
 * name. It is Serializable with serialVersionUID 1 and offers only getters.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Activity implements Serializable {
	private static final long serialVersionUID = 1L;
	@Expose
	@SerializedName("coupon")
	private Coupon coupon;
	@Expose
	@SerializedName("orgMsg")
	private String orgMsg;
	@Expose
	@SerializedName("payMsg")
	private String payMsg;

	public Coupon getCoupon() {
		return coupon;
	}
	public String getOrgMsg() {
		return orgMsg;
	}
	public String getPayMsg() {
		return payMsg;
	}
}
