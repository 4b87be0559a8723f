/*
 * Subclassing TypeToken records ResponseMsg<PageBean<TrainLessonHistory>> as the generic
 * supertype, so getType can give Gson the complete nested type.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.TrainLessonHistory;

class TravelCategoryResultType extends
		TypeToken<ResponseMsg<PageBean<TrainLessonHistory>>> {

	final TravelCategoryHandler handler;

	TravelCategoryResultType(TravelCategoryHandler handler) {
		this.handler = handler;
	}

}
