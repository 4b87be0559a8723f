/*
 * Captures ResponseMsg<PageBean<FlowerHistory>> as a Type through TypeToken's generic superclass,
 * so FlowerRecordByTypeHandler can parse nested arguments that erasure would otherwise lose.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.FlowerHistory;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;

class FlowerRecordByTypeTypeToken extends TypeToken<ResponseMsg<PageBean<FlowerHistory>>> {
	
	final FlowerRecordByTypeHandler owner;
	
	FlowerRecordByTypeTypeToken(FlowerRecordByTypeHandler owner) {
		super();
		this.owner = owner;
	}
	
}
