/*
 * Gson TypeToken subclass capturing ResponseMsg<PageBean<CoursePackage>> for
 * PackageCourseListHandler; getType() returns the nested parameterized type taken from the extends
 * clause.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.CoursePackage;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;

class PackageCourseListType extends TypeToken<ResponseMsg<PageBean<CoursePackage>>>{

	PackageCourseListType(PackageCourseListHandler handler) {
		super();
		this.handler = handler;
	}

	final PackageCourseListHandler handler;
}
