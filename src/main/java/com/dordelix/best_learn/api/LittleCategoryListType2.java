/*
 * Gson type token for a ResponseMsg whose payload is a List of ProductCategory, so GsonUtil can
 * rebuild the list element type.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ProductCategory;
import com.dordelix.best_learn.pojo.ResponseMsg;

import java.util.List;

class LittleCategoryListType2 extends
		TypeToken<ResponseMsg<List<ProductCategory>>> {
	final LittleCategoryListHandler2 handler;

	LittleCategoryListType2(LittleCategoryListHandler2 handler) {
		this.handler = handler;
	}
}
