/*
 * Gson type token for a List of CitisModel, holding the LoginActivitybak instance that creates it
 * and no other state.
 */
package com.dordelix.best_learn.ui;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.CitisModel;

import java.util.List;

/**
 * LoginActivitybak 内部类
 */
class CitisBakListType extends TypeToken<List<CitisModel>> {

	final LoginActivitybak activity;

	CitisBakListType(LoginActivitybak activity) {
		this.activity = activity;
	}
}
