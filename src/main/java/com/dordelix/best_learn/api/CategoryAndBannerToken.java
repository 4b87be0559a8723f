/*
 * Gson TypeToken subclass that keeps the full generic type ResponseMsg<CategoryAndBanner> so
 * ReinforceCategoryHandler can parse its reply.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.CategoryAndBanner;
import com.dordelix.best_learn.pojo.ResponseMsg;

class CategoryAndBannerToken extends TypeToken<ResponseMsg<CategoryAndBanner>> {
    final ReinforceCategoryHandler handler;

    CategoryAndBannerToken(ReinforceCategoryHandler handler) {
        this.handler = handler;
    }
}
