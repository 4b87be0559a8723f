/*
 * Gives Gson the nested type ResponseMsg<PageBean<CoursePackage>> at runtime; erasure would
 * otherwise hide that type from WaitCommentHandler's parse call.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.CoursePackage;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;

class WaitCommentType extends TypeToken<ResponseMsg<PageBean<CoursePackage>>> {
	
	final WaitCommentHandler owner;

	WaitCommentType(WaitCommentHandler owner) {
		this.owner = owner;
	}

}
