/*
 * Runtime token for ResponseMsg<PageBean<TrainLessonOrder>>, used by TypedTravelOrderHandler. It
 * has the same type as TravelOrderType but is tied to the typed handler through its owner field.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.TrainLessonOrder;

class TypedTravelOrderType extends TypeToken<ResponseMsg<PageBean<TrainLessonOrder>>> {
	
	final TypedTravelOrderHandler owner;

	TypedTravelOrderType(TypedTravelOrderHandler owner) {
		this.owner = owner;
	}

}
