/*
 * Gives MoneyRecordByTypeHandler the runtime Type ResponseMsg<PageBean<FlowerHistory>>, which
 * TypeToken's no-arg constructor reads from this subclass's generic superclass.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.FlowerHistory;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;

class MoneyRecordByTypeTypeToken extends TypeToken<ResponseMsg<PageBean<FlowerHistory>>> {
	
	final MoneyRecordByTypeHandler owner;
	
	MoneyRecordByTypeTypeToken(MoneyRecordByTypeHandler owner) {
		super();
		this.owner = owner;
	}
	
}
