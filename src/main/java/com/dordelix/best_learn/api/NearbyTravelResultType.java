/*
 * Subclassing TypeToken keeps ResponseMsg<PageBean<TrainLessonHistory>> as the generic supertype,
 * so getType hands Gson the full nested type.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.TrainLessonHistory;

class NearbyTravelResultType extends
		TypeToken<ResponseMsg<PageBean<TrainLessonHistory>>> {

	final NearbyTravelHandler handler;

	NearbyTravelResultType(NearbyTravelHandler handler) {
		this.handler = handler;
	}

}
