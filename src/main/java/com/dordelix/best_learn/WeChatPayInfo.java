package com.dordelix.best_learn;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Prepay answer of the server for a WeChat payment; its fields go unchanged into the pay request.
 */
public class WeChatPayInfo {
	@Expose
	@SerializedName("appId")
	public String appId;
	@Expose
	@SerializedName("partnerId")
	public String partnerId;
	@Expose
	@SerializedName("prepayId")
	public String prepayId;
	@Expose
	@SerializedName("packageValue")
	public String packageValue;
	@Expose
	@SerializedName("nonceStr")
	public String nonceStr;
	@Expose
	@SerializedName("timeStamp")
	public String timeStamp;
	@Expose
	@SerializedName("sign")
	public String sign;
}
