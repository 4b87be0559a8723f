/*
 * Captures PageBean<RecommendUrl> for SaveRecommendUrlHandler, matching the type used by the paged
 * recommendation request.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.RecommendUrl;

class SaveRecommendUrlTypeToken extends TypeToken<PageBean<RecommendUrl>> {
	final SaveRecommendUrlHandler owner;
	SaveRecommendUrlTypeToken(SaveRecommendUrlHandler owner) {
		this.owner = owner;
	}
}
