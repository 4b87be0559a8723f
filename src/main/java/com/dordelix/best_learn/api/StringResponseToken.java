/*
 * Gson type token for ResponseMsg<String>, constructed with a SaveInvitationLinkHandler.
 * Subclassing keeps the String argument at runtime.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;

class StringResponseToken extends TypeToken<ResponseMsg<String>> {

	final SaveInvitationLinkHandler handler;

	StringResponseToken(SaveInvitationLinkHandler handler) {
        super();
        this.handler = handler;
	}
}
