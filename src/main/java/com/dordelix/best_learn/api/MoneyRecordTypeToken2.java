/*
 * Captures ResponseMsg<PageBean<FlowerHistory>> for MoneyRecordHandler2's Gson parsing; fixing the
 * arguments in a subclass's superclass keeps them from being erased.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.FlowerHistory;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;

class MoneyRecordTypeToken2 extends TypeToken<ResponseMsg<PageBean<FlowerHistory>>> {
	
	final MoneyRecordHandler2 owner;
	
	MoneyRecordTypeToken2(MoneyRecordHandler2 owner) {
		super();
		this.owner = owner;
	}
	
}
