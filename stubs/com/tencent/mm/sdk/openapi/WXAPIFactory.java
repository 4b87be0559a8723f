// Stand-in for the WeChat SDK's factory (com.tencent.mm.sdk.openapi), written from its callers in this app.
// A billing/sign-in stand-in: no WeChat app is installed, registration fails, intents carry nothing for the
// handler, requests are not sent, and no payment is ever made or reported.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {
	public static IWXAPI createWXAPI(Context context, String appId) {
		return new IWXAPI() {
			@Override
			public boolean isWXAppInstalled() {
				return false;
			}

			@Override
			public boolean registerApp(String id) {
				return false;
			}

			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				return false;
			}

			@Override
			public boolean sendReq(BaseReq req) {
				return false;
			}
		};
	}
}
