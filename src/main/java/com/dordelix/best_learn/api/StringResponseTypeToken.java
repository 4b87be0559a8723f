/*
 * Captures ResponseMsg<String> at runtime so that a string-payload reply can be parsed for
 * SecretRelationHandler.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;

class StringResponseTypeToken extends TypeToken<ResponseMsg<String>> {
	/**
	 * Holds the handler that created this token.
	 */
	private SecretRelationHandler handler;

	public StringResponseTypeToken(SecretRelationHandler handler) {
		super();
		this.handler = handler;
	}
}
