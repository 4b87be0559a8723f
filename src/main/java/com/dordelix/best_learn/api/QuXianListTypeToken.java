/*
 * Gson type token carrying List<QuXianModel>, so the area-list body deserializes into typed
 * elements despite generic erasure.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.QuXianModel;

import java.util.List;

class QuXianListTypeToken extends TypeToken<List<QuXianModel>> {
	final QuXianListHandler owner;
	
	QuXianListTypeToken(QuXianListHandler owner) {
		this.owner = owner;
	}
}
