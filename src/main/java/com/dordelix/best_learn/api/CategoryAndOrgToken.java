/*
 * Gson TypeToken subclass that keeps the full generic type ResponseMsg<CategoryAndOrg> for
 * parsing, bound to a CategoryOrgHandler.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.CategoryAndOrg;
import com.dordelix.best_learn.pojo.ResponseMsg;

class CategoryAndOrgToken extends TypeToken<ResponseMsg<CategoryAndOrg>> {
    final CategoryOrgHandler handler;

    CategoryAndOrgToken(CategoryOrgHandler handler) {
        this.handler = handler;
    }
}
