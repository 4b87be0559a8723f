/*
 * Subclasses Gson's TypeToken so that getType() keeps the String argument of ResponseMsg<String>,
 * which erasure would otherwise drop when UploadCallback3 parses a reply.
 */
package com.dordelix.best_learn.course_market;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;

class ResponseMsgTypeToken extends TypeToken<ResponseMsg<String>> {
	
	/**
	 * UploadCallback3
	 */
	final UploadCallback3 outer;
	
	/**
	 * 构造函数，可实例化ResponseMsgTypeToken
	 * @param outer UploadCallback3实例对象
	 * */
	ResponseMsgTypeToken(UploadCallback3 outer) {
		this.outer = outer;
	}
}
