/*
 * Subclassing TypeToken records ResponseMsg<PageBean<TrainLessonHistory>> as the generic
 * supertype, so getType gives Gson the full parameterized type.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.TrainLessonHistory;

class NearbyTravelTypedResultType extends
		TypeToken<ResponseMsg<PageBean<TrainLessonHistory>>> {

	final NearbyTravelTypedHandler handler;

	NearbyTravelTypedResultType(NearbyTravelTypedHandler handler) {
		this.handler = handler;
	}

}
