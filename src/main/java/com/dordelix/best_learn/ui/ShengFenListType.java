/*
 * Gson type token for a List of ShengFenModel, holding the LoginActivity instance that creates it
 * and no other state.
 */
package com.dordelix.best_learn.ui;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ShengFenModel;

import java.util.List;

/**
 * LoginActivity 内部类
 */
class ShengFenListType extends TypeToken<List<ShengFenModel>> {

	final LoginActivity activity;
	
	ShengFenListType(LoginActivity activity) {
		this.activity = activity;
	}
}
