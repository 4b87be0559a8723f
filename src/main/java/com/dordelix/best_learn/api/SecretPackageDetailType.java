/*
 * Gson TypeToken subclass capturing ResponseMsg<SecretPackageDetail>; BookTypeByPackageHandler
 * creates one to parse the book-type-by-package response body.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.SecretPackageDetail;

class SecretPackageDetailType extends TypeToken<ResponseMsg<SecretPackageDetail>>{

	SecretPackageDetailType(BookTypeByPackageHandler handler) {
		super();
		this.handler = handler;
	}

	final BookTypeByPackageHandler handler;
}
