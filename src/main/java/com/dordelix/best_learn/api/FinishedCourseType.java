/*
 * Gives GsonUtil the nested generic type ResponseMsg<PageBean<CoursePackage>> at runtime; the
 * handler reference is set once in the constructor.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.CoursePackage;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;

class FinishedCourseType extends TypeToken<ResponseMsg<PageBean<CoursePackage>>> {
	
	final FinishedCourseHandler owner;

	FinishedCourseType(FinishedCourseHandler owner) {
		this.owner = owner;
	}

}
