/*
 * Gson type token for ResponseMsg of a TrainLesson list, so the list elements deserialize as
 * TrainLesson.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.TrainLesson;

import java.util.List;

class EnrollReinforceType extends TypeToken<ResponseMsg<List<TrainLesson>>>{
	
}
