/*
 * Gson type token for a ResponseMsg carrying a LittleMan, used by AllByIdHandler when parsing its
 * reply.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.LittleMan;
import com.dordelix.best_learn.pojo.ResponseMsg;

class LittleManType extends TypeToken<ResponseMsg<LittleMan>> {
	final AllByIdHandler handler;

	LittleManType(AllByIdHandler handler) {
		this.handler = handler;
	}
}
