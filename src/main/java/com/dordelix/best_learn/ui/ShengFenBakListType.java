/*
 * Gson type token for a List of ShengFenModel, holding the LoginActivitybak instance that creates
 * it and no other state.
 */
package com.dordelix.best_learn.ui;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ShengFenModel;

import java.util.List;

/**
 * LoginActivitybak 内部类
 */
class ShengFenBakListType extends TypeToken<List<ShengFenModel>> {

	final LoginActivitybak activity;

	ShengFenBakListType(LoginActivitybak activity) {
		this.activity = activity;
	}
}
