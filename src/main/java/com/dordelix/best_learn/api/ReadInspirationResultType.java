/*
 * Subclassing TypeToken captures ResponseMsg<PageBean<ReadInspiration>> as the generic supertype,
 * letting getType give Gson the full nested type.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ReadInspiration;
import com.dordelix.best_learn.pojo.ResponseMsg;

class ReadInspirationResultType
		extends
		TypeToken<ResponseMsg<PageBean<ReadInspiration>>> {

	final ReadInspirationHandler handler;

	ReadInspirationResultType(ReadInspirationHandler handler) {
		this.handler = handler;
	}

}
