/*
 * Gson TypeToken subclass capturing ResponseMsg<TravelMain>; it also holds a
 * FamilyTripByTypeHandler reference.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.TravelMain;

class TravelMainResponseType extends TypeToken<ResponseMsg<TravelMain>>{

	TravelMainResponseType(FamilyTripByTypeHandler handler) {
		super();
		this.handler = handler;
	}

	final FamilyTripByTypeHandler handler;
}
