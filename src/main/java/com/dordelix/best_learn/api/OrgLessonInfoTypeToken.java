/*
 * Subclassing Gson's TypeToken preserves ResponseMsg<OrgLessonInfo> at runtime, so
 * SnOrgByLessonHandler's parse produces typed OrgLessonInfo payloads.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.OrgLessonInfo;
import com.dordelix.best_learn.pojo.ResponseMsg;

class OrgLessonInfoTypeToken extends TypeToken<ResponseMsg<OrgLessonInfo>> {
	final SnOrgByLessonHandler handler;

	OrgLessonInfoTypeToken(SnOrgByLessonHandler handler) {
		super();
		this.handler = handler;
	}
}
