/*
 * Type token for ResponseMsg<Object>, used by ReplyAppealHandler to deserialize reply-to-appeal
 * responses.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;

class ReplyAppealTypeToken extends TypeToken<ResponseMsg<Object>> {
	final ReplyAppealHandler owner;
	
	ReplyAppealTypeToken(ReplyAppealHandler owner) {
		this.owner = owner;
	}
}
