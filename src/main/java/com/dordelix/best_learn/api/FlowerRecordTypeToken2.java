/*
 * Subclassing TypeToken with concrete arguments lets Gson read
 * ResponseMsg<PageBean<FlowerHistory>> at runtime; FlowerRecordHandler parses its replies with
 * getType() from it.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.FlowerHistory;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;

class FlowerRecordTypeToken2 extends TypeToken<ResponseMsg<PageBean<FlowerHistory>>> {
	
	final FlowerRecordHandler owner;
	
	FlowerRecordTypeToken2(FlowerRecordHandler owner) {
		super();
		this.owner = owner;
	}
	
}
