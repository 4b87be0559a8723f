/*
 * Gson type token for reading a bare BasicData object; it also holds a WordsHandler reference.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.BasicData;

class BasicDataType extends TypeToken<BasicData>{

	BasicDataType(WordsHandler handler) {
		super();
		this.handler = handler;
	}

	final WordsHandler handler;
}
