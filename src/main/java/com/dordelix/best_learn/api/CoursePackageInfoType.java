/*
 * Supplies Gson with the complete runtime type ResponseMsg<List<PackageCourseInfo2>>. A plain
 * Class object cannot express this type because of erasure.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.PackageCourseInfo2;
import com.dordelix.best_learn.pojo.ResponseMsg;

import java.util.List;

class CoursePackageInfoType extends TypeToken<ResponseMsg<List<PackageCourseInfo2>>> {
	
	final CoursePackageInfoHandler owner;

	CoursePackageInfoType(CoursePackageInfoHandler owner) {
		this.owner = owner;
	}

}
