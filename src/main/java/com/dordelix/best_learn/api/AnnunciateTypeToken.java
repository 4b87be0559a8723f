/*
 * Subclassing TypeToken captures ResponseMsg<PageBean<ArrangeHomeWork>> so getType() gives Gson
 * the full generic type AnnunciateHandler parses into.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ArrangeHomeWork;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;

class AnnunciateTypeToken extends TypeToken<ResponseMsg<PageBean<ArrangeHomeWork>>> {
	final AnnunciateHandler owner;
	AnnunciateTypeToken(AnnunciateHandler owner) {
		this.owner = owner;
	}
}
