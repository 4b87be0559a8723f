/*
 * Holds the runtime type ResponseMsg<List<String>> so Gson knows the element type of the list.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;

import java.util.List;

class StartPictureType extends TypeToken<ResponseMsg<List<String>>> {
	
	final StartPictureHandler owner;

	StartPictureType(StartPictureHandler owner) {
		this.owner = owner;
	}

}
