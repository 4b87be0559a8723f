/*
 * Subclassing TypeToken keeps ResponseMsg<PageBean<TrainLessonHistory>> as the generic supertype,
 * so getType supplies Gson with the full parameterized nested type.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.TrainLessonHistory;

class RecommendTravelTypedResultType extends
		TypeToken<ResponseMsg<PageBean<TrainLessonHistory>>> {

	final RecommendTravelTypedHandler handler;

	RecommendTravelTypedResultType(RecommendTravelTypedHandler handler) {
		this.handler = handler;
	}

}
