/*
 * Gson TypeToken subclass carrying ResponseMsg<TravelMain> for FamilyTripHandler's single-object
 * parse.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.TravelMain;

class FamilyTripTypeToken extends TypeToken<ResponseMsg<TravelMain>> {
	final FamilyTripHandler handler;

	FamilyTripTypeToken(FamilyTripHandler handler) {
		this.handler = handler;
	}
}
