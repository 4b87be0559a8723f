/*
 * Captures ResponseMsg<String> for SpecificationsHandler's Gson parse.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;

class SpecificationsTypeToken extends TypeToken<ResponseMsg<String>> {
	final SpecificationsHandler owner;
	SpecificationsTypeToken(SpecificationsHandler owner) {
		this.owner = owner;
	}
}
