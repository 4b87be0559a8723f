/*
 * Records ResponseMsg<PageBean<CoursePackage>> as a runtime type so Gson can fill the PageBean
 * with CoursePackage objects for UserRelationHandler.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.CoursePackage;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;

class UserRelationType extends TypeToken<ResponseMsg<PageBean<CoursePackage>>> {
	
	final UserRelationHandler owner;

	UserRelationType(UserRelationHandler owner) {
		this.owner = owner;
	}

}
