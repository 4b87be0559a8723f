/*
 * Gson type token for ResponseMsg<List<ElementStatisticsCount>>. Subclassing keeps both nested
 * generic arguments available at runtime, so the list elements deserialize as that class.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ElementStatisticsCount;
import com.dordelix.best_learn.pojo.ResponseMsg;

import java.util.List;

class ElementByLessonToken extends TypeToken<ResponseMsg<List<ElementStatisticsCount>>> {
	final ElementByLessonHandler handler;

	ElementByLessonToken(ElementByLessonHandler handler) {
		super();
		this.handler = handler;
	}
}
