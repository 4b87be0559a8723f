/*
 * Gson type token for ResponseMsg<PageBean<KnowledgePoint>>, built with a KnowledgeByLessonHandler
 * reference. The subclass carries the generic arguments that erasure would drop.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.KnowledgePoint;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;

class KnowledgePointPageToken extends TypeToken<ResponseMsg<PageBean<KnowledgePoint>>> {

	final KnowledgeByLessonHandler handler;

	KnowledgePointPageToken(KnowledgeByLessonHandler handler) {
		super();
		this.handler = handler;
	}
}
