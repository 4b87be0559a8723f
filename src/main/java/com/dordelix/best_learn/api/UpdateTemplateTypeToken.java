/*
 * Lets Gson build ResponseMsg<String> for the template update reply; the constructor only keeps
 * the handler.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;

class UpdateTemplateTypeToken extends TypeToken<ResponseMsg<String>> {
	final UpdateTemplateHandler handler;

	UpdateTemplateTypeToken(UpdateTemplateHandler handler) {
		this.handler = handler;
	}
}
