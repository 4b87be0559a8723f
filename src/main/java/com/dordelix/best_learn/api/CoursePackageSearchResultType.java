/*
 * Subclassing TypeToken records ResponseMsg<LittleMan> as the generic supertype, so getType gives
 * Gson the full parameterized type to parse into.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.LittleMan;
import com.dordelix.best_learn.pojo.ResponseMsg;

class CoursePackageSearchResultType extends
		TypeToken<ResponseMsg<LittleMan>> {

	final CoursePackageSearchHandler handler;

	CoursePackageSearchResultType(CoursePackageSearchHandler handler) {
		this.handler = handler;
	}

}
