/*
 * Subclassing TypeToken captures ResponseMsg<PageBean<TrainLessonHistory>> as the generic
 * supertype, so getType returns the full parameterized type Gson needs for this reply.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.TrainLessonHistory;

class TravelCategoryTypedResultType extends
		TypeToken<ResponseMsg<PageBean<TrainLessonHistory>>> {

	final TravelCategoryTypedHandler handler;

	TravelCategoryTypedResultType(TravelCategoryTypedHandler handler) {
		this.handler = handler;
	}

}
