/*
 * Gson TypeToken subclass capturing ResponseMsg<PageBean<CoursePackage>>, so
 * CoursePackageListHandler's parse yields a typed page of CoursePackage entries.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.CoursePackage;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;

class CoursePackageListType extends TypeToken<ResponseMsg<PageBean<CoursePackage>>>{

	CoursePackageListType(CoursePackageListHandler handler) {
		super();
		this.handler = handler;
	}

	final CoursePackageListHandler handler;
}
