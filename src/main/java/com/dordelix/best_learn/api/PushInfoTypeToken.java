/*
 * Captures ResponseMsg<RecordSendInfo> as a runtime Type so PushInfoHandler can have Gson build
 * the generic message.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.RecordSendInfo;
import com.dordelix.best_learn.pojo.ResponseMsg;

class PushInfoTypeToken extends TypeToken<ResponseMsg<RecordSendInfo>> {
	
	final PushInfoHandler owner;
	
	PushInfoTypeToken(PushInfoHandler owner) {
		super();
		this.owner = owner;
	}
	
}
