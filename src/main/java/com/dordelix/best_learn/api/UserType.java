/*
 * Gson type token for a ResponseMsg carrying a User, used by UserByUsernameHandler to parse its
 * reply.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.User;

class UserType extends TypeToken<ResponseMsg<User>> {
	final UserByUsernameHandler handler;

	UserType(UserByUsernameHandler handler) {
		this.handler = handler;
	}
}
