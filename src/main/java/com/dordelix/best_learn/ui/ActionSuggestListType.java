/*
 * Gson type token for a List of ActionSuggest, holding the SuggestResponseHandler that creates it
 * so a generic list keeps its element type when parsed.
 */
package com.dordelix.best_learn.ui;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ActionSuggest;

import java.util.List;

/**
 * SuggestResponseHandler 内部类
 */
class ActionSuggestListType extends TypeToken<List<ActionSuggest>> {

	final SuggestResponseHandler owner;
	
	ActionSuggestListType(SuggestResponseHandler owner) {
		this.owner = owner;
	}
}
