/*
 * This TypeToken subclass records ResponseMsg<OrgDescription> so GsonUtil.parseExposed can
 * deserialize the nested OrgDescription.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.OrgDescription;
import com.dordelix.best_learn.pojo.ResponseMsg;

class TeacherInfoType extends TypeToken<ResponseMsg<OrgDescription>> {
	
	final TeacherInfoHandler owner;

	TeacherInfoType(TeacherInfoHandler owner) {
		this.owner = owner;
	}

}
