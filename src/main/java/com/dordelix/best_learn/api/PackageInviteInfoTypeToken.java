/*
 * Gson type token fixing ResponseMsg<WeChatPayInfo>. PackagePayInviteHandler passes its getType()
 * to the parser, so the payload arrives as WeChatPayInfo.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.WeChatPayInfo;
import com.dordelix.best_learn.pojo.ResponseMsg;

class PackageInviteInfoTypeToken extends TypeToken<ResponseMsg<WeChatPayInfo>> {
	final PackagePayInviteHandler handler;

	PackageInviteInfoTypeToken(PackagePayInviteHandler handler) {
		super();
		this.handler = handler;
	}
}
