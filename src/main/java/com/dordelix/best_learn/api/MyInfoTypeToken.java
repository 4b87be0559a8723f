/*
 * Captures ResponseMsg<User> as a runtime Type so MyInfoHandler can have Gson build the generic
 * message.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.User;

class MyInfoTypeToken extends TypeToken<ResponseMsg<User>> {
	
	final MyInfoHandler owner;
	
	MyInfoTypeToken(MyInfoHandler owner) {
		super();
		this.owner = owner;
	}
	
}
