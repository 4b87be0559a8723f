/*
 * Gson TypeToken subclass that captures ResponseMsg<String>, so getType returns the full generic
 * type; the callback is only stored.
 */
package com.dordelix.best_learn.course_market;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;

class ResponseStringTypeToken extends TypeToken<ResponseMsg<String>>{

	final ResponseCallback callback;
	 ResponseStringTypeToken(ResponseCallback callback) {
		 this.callback=callback;
	 }
}
