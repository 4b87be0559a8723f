/*
 * Gson type token for ResponseMsg of a ProductCategory list, kept generic despite erasure.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ProductCategory;
import com.dordelix.best_learn.pojo.ResponseMsg;

import java.util.List;

class LittleCategoryListType extends TypeToken<ResponseMsg<List<ProductCategory>>>{
	
}
