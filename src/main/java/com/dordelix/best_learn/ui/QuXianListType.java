/*
 * Gson type token for a List of QuXianModel, holding the LoginActivity instance that creates it
 * and no other state.
 */
package com.dordelix.best_learn.ui;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.QuXianModel;

import java.util.List;

/**
 * LoginActivity 内部类
 */
class QuXianListType extends TypeToken<List<QuXianModel>> {
	
	final LoginActivity activity;
	
	QuXianListType(LoginActivity activity) {
		this.activity = activity;
	}
}
