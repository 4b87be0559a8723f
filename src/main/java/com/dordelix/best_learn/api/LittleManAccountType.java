/*
 * Gson type token for a ResponseMsg carrying a LittleManAccount, used by LittleManAccountHandler
 * to keep the payload type.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.LittleManAccount;
import com.dordelix.best_learn.pojo.ResponseMsg;

class LittleManAccountType extends TypeToken<ResponseMsg<LittleManAccount>> {
	final LittleManAccountHandler handler;

	LittleManAccountType(LittleManAccountHandler handler) {
		this.handler = handler;
	}
}
