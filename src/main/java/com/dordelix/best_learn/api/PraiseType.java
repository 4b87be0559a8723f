/*
 * Carries the ResponseMsg<String> type that PraiseHandler passes to GsonUtil.parseExposed.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;

class PraiseType extends TypeToken<ResponseMsg<String>> {
	
	final PraiseHandler owner;

	PraiseType(PraiseHandler owner) {
		this.owner = owner;
	}

}
