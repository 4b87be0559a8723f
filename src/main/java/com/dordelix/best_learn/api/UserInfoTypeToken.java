/*
 * Type token fixing the target as ResponseMsg<User> for UserInfoHandler2's success path, keeping
 * the handler that created it as owner.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.User;

class UserInfoTypeToken extends TypeToken<ResponseMsg<User>> {
	final UserInfoHandler2 owner;
	
	UserInfoTypeToken(UserInfoHandler2 owner) {
		this.owner = owner;
	}
}
