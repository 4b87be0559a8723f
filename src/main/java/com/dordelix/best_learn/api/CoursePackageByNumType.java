/*
 * Gson TypeToken subclass capturing ResponseMsg<CoursePackage> for CoursePackageByNumHandler, so
 * its parse keeps the CoursePackage argument.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.CoursePackage;
import com.dordelix.best_learn.pojo.ResponseMsg;

class CoursePackageByNumType extends TypeToken<ResponseMsg<CoursePackage>>{

	CoursePackageByNumType(CoursePackageByNumHandler handler) {
		super();
		this.handler = handler;
	}

	final CoursePackageByNumHandler handler;
}
