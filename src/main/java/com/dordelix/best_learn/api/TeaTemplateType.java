package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.CourseNightComment;
import com.dordelix.best_learn.pojo.ResponseMsg;

/**
 * Gson type token for ResponseMsg of CourseNightComment, the same shape as CourseTemplateType.
 */
class TeaTemplateType extends TypeToken<ResponseMsg<CourseNightComment>>{
	
}
