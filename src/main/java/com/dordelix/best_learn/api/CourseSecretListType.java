/*
 * Gson TypeToken subclass capturing ResponseMsg<PageBean<CoursePackage>> for the course secret
 * list, so its parse yields typed CoursePackage pages.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.CoursePackage;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;

class CourseSecretListType extends TypeToken<ResponseMsg<PageBean<CoursePackage>>>{

	CourseSecretListType(CourseSecretListHandler handler) {
		super();
		this.handler = handler;
	}

	final CourseSecretListHandler handler;
}
