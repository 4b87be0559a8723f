/*
 * Provides the parameterized type ResponseMsg<PageBean<TrainLessonOrder>> that TravelOrderHandler2
 * hands to GsonUtil.parseExposed, so the type arguments are not lost to erasure.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.TrainLessonOrder;

class TravelOrderType extends TypeToken<ResponseMsg<PageBean<TrainLessonOrder>>> {
	
	final TravelOrderHandler2 owner;

	TravelOrderType(TravelOrderHandler2 owner) {
		this.owner = owner;
	}

}
