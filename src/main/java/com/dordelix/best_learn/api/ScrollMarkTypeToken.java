/*
 * Captures ResponseMsg<YoungActivity> so ScrollMarkHandler's parse keeps the payload type.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.YoungActivity;

class ScrollMarkTypeToken extends TypeToken<ResponseMsg<YoungActivity>> {
	final ScrollMarkHandler owner;
	ScrollMarkTypeToken(ScrollMarkHandler owner) {
		this.owner = owner;
	}
}
