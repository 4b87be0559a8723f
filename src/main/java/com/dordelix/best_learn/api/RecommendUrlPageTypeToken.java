/*
 * Captures PageBean<RecommendUrl> so RecommendUrlPageHandler's Gson parse produces typed
 * RecommendUrl entries.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.RecommendUrl;

class RecommendUrlPageTypeToken extends TypeToken<PageBean<RecommendUrl>> {
	final RecommendUrlPageHandler owner;
	RecommendUrlPageTypeToken(RecommendUrlPageHandler owner) {
		this.owner = owner;
	}
}
