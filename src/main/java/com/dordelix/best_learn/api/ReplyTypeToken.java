/*
 * Type token for ResponseMsg<Object>, the same target as ReplyAppealTypeToken, but holding a
 * DelAppealResponseHandler as its owner.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;

class ReplyTypeToken extends TypeToken<ResponseMsg<Object>>{
	final DelAppealResponseHandler owner;
	
	ReplyTypeToken(DelAppealResponseHandler owner) {
		this.owner = owner;
	}
}
