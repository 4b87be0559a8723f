/*
 * Gson TypeToken over the raw ResponseMsg, so no payload type is given to the parser.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;

class FamilyTripBrowseType extends TypeToken<ResponseMsg>{

	FamilyTripBrowseType(FamilyTripBrowseHandler handler) {
		super();
		this.handler = handler;
	}
	final FamilyTripBrowseHandler handler;
}
