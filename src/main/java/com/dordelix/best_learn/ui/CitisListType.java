/*
 * Gson type token for a List of CitisModel, holding the LoginActivity instance that creates it and
 * no other state.
 */
package com.dordelix.best_learn.ui;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.CitisModel;

import java.util.List;

/**
 * LoginActivity 内部类
 */
class CitisListType extends TypeToken<List<CitisModel>> {

	final LoginActivity activity;
	
	CitisListType(LoginActivity activity) {
		this.activity = activity;
	}
}
