/*
 * Subclassing TypeToken records ResponseMsg<OrgClasses> as the generic supertype, so getType gives
 * Gson the parameterized type.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.OrgClasses;
import com.dordelix.best_learn.pojo.ResponseMsg;

class TravelDetailResultType extends
		TypeToken<ResponseMsg<OrgClasses>> {

	final TravelDetailHandler handler;

	TravelDetailResultType(TravelDetailHandler handler) {
		this.handler = handler;
	}

}
