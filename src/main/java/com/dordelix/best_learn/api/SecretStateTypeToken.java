/*
 * Captures ResponseMsg<String> as a runtime type for SecretStateHandler's Gson parse.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;

class SecretStateTypeToken extends TypeToken<ResponseMsg<String>> {
	final SecretStateHandler owner;
	SecretStateTypeToken(SecretStateHandler owner) {
		this.owner = owner;
	}
}
