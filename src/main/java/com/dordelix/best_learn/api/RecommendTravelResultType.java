/*
 * Subclassing TypeToken records ResponseMsg<PageBean<TrainLessonHistory>> as its generic
 * supertype, so getType returns the full nested type for Gson to parse into.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.TrainLessonHistory;

class RecommendTravelResultType extends
		TypeToken<ResponseMsg<PageBean<TrainLessonHistory>>> {

	final RecommendTravelHandler handler;

	RecommendTravelResultType(RecommendTravelHandler handler) {
		this.handler = handler;
	}

}
