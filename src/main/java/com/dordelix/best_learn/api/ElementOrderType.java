package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.AppraiseSummarize;
import com.dordelix.best_learn.pojo.ResponseMsg;

/**
 * TypeToken subclass that preserves ResponseMsg<AppraiseSummarize> for Gson at runtime; it stores
 * the handler that built it.
 */
class ElementOrderType extends TypeToken<ResponseMsg<AppraiseSummarize>> {
	final ElementOrderHandler handler;

	ElementOrderType(ElementOrderHandler mh) {
		handler = mh;
	}
}
