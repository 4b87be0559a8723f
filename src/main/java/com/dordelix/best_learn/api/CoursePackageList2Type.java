/*
 * Gson TypeToken subclass capturing ResponseMsg<PageBean<CoursePackage>> for
 * CoursePackageList2Handler. It is the same type as the other course package list tokens, kept as
 * a separate class for this handler.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.CoursePackage;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;

class CoursePackageList2Type extends TypeToken<ResponseMsg<PageBean<CoursePackage>>>{

	CoursePackageList2Type(CoursePackageList2Handler handler) {
		super();
		this.handler = handler;
	}

	final CoursePackageList2Handler handler;
}
