/*
 * Captures ResponseMsg<PageBean<PromiseAppealEx>> as a runtime Type for Gson, holding the
 * PromiseAppealResponseHandler passed to its constructor.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.PromiseAppealEx;
import com.dordelix.best_learn.pojo.ResponseMsg;

class FlowerRecordTypeToken extends TypeToken<ResponseMsg<PageBean<PromiseAppealEx>>> {
	
	final PromiseAppealResponseHandler owner;
	
	FlowerRecordTypeToken(PromiseAppealResponseHandler owner) {
		super();
		this.owner = owner;
	}
	
}
