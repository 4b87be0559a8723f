/*
 * Supplies ProductPropertyHandler with the Type ResponseMsg<List<ProductProperty>>, read by
 * TypeToken from this subclass's superclass so Gson builds ProductProperty elements.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ProductProperty;
import com.dordelix.best_learn.pojo.ResponseMsg;

import java.util.List;

class ProductPropertyTypeToken extends TypeToken<ResponseMsg<List<ProductProperty>>> {
	
	final ProductPropertyHandler owner;
	
	ProductPropertyTypeToken(ProductPropertyHandler owner) {
		super();
		this.owner = owner;
	}
	
}
