/*
 * Outside code can only read the fields; the nested Builder alone writes them. The Builder creates
 * one request up front and returns that same instance from build, so later setter calls on the
 * builder still change a request already handed out. A field left unset stays null. PayManager
 * copies every field into the WeChat PayReq and uses the context both for the API and for the
 * toast.
 */
package com.dordelix.best_learn;

import android.content.Context;

/**
 * 微信支付请求参数，由 Builder 创建后交给 PayManager 发送
 */
public class WeChatPayRequest {

	private Context context;
	private String appId;
	private String partnerId;
	private String prepayId;
	private String packageValue;
	private String nonceStr;
	private String timeStamp;
	private String sign;

	private WeChatPayRequest() {
	}

	public Context getContext() {
		return context;
	}

	public String getAppId() {
		return appId;
	}

	public String getPartnerId() {
		return partnerId;
	}

	public String getPrepayId() {
		return prepayId;
	}

	public String getPackageValue() {
		return packageValue;
	}

	public String getNonceStr() {
		return nonceStr;
	}

	public String getTimeStamp() {
		return timeStamp;
	}

	public String getSign() {
		return sign;
	}

	public static class Builder {
		/**
		 * Created together with the Builder, so each Builder holds exactly one request.
		 */
		private final WeChatPayRequest request = new WeChatPayRequest();

		public Builder setContext(Context context) {
			request.context = context;
			return this;
		}

		public Builder setAppId(String appId) {
			request.appId = appId;
			return this;
		}

		public Builder setPartnerId(String partnerId) {
			request.partnerId = partnerId;
			return this;
		}

		public Builder setPrepayId(String prepayId) {
			request.prepayId = prepayId;
			return this;
		}

		public Builder setPackageValue(String packageValue) {
			request.packageValue = packageValue;
			return this;
		}

		public Builder setNonceStr(String nonceStr) {
			request.nonceStr = nonceStr;
			return this;
		}

		public Builder setTimeStamp(String timeStamp) {
			request.timeStamp = timeStamp;
			return this;
		}

		public Builder setSign(String sign) {
			request.sign = sign;
			return this;
		}

		/**
		 * Returns the same object each time, not a copy.
		 */
		public WeChatPayRequest build() {
			return request;
		}
	}
}
