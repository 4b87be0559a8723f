/*
 * Gson type token whose getType() yields ResponseMsg<OrgClasses>, so OrgByLessonHandler2
 * deserializes the nested payload despite erasure.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.OrgClasses;
import com.dordelix.best_learn.pojo.ResponseMsg;

class OrgClassesTypeToken extends TypeToken<ResponseMsg<OrgClasses>> {
	final OrgByLessonHandler2 handler;

	OrgClassesTypeToken(OrgByLessonHandler2 handler) {
		super();
		this.handler = handler;
	}
}
