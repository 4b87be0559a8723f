/*
 * Gson type token for a ResponseMsg carrying a User, used by LoginHandler2 to parse the login
 * reply.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.User;

class LoginUserType extends TypeToken<ResponseMsg<User>> {
	final LoginHandler2 handler;

	LoginUserType(LoginHandler2 handler) {
		this.handler = handler;
	}
}
