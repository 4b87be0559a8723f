/*
 * Captures ResponseMsg<List<TeacherInfo>> so Gson builds TeacherInfo elements inside the wrapper
 * for TeacherListHandler.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.TeacherInfo;

import java.util.List;

class TeacherListTypeToken extends TypeToken<ResponseMsg<List<TeacherInfo>>> {
	final TeacherListHandler owner;
	TeacherListTypeToken(TeacherListHandler owner) {
		this.owner = owner;
	}
}
