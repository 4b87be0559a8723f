/*
 * Captures List<KnowledgePoint> so Gson knows the element type for KnowledgePointHandler's parse.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.KnowledgePoint;

import java.util.List;

class KnowledgePointTypeToken extends TypeToken<List<KnowledgePoint>> {
	final KnowledgePointHandler owner;
	KnowledgePointTypeToken(KnowledgePointHandler owner) {
		this.owner = owner;
	}
}
