/*
 * Gson TypeToken subclass that preserves ResponseMsg<List<ProductCategory>>, so
 * CategoryListHandler can parse the category list with its element type.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ProductCategory;
import com.dordelix.best_learn.pojo.ResponseMsg;

import java.util.List;

class CategoryListToken extends TypeToken<ResponseMsg<List<ProductCategory>>> {
    final CategoryListHandler handler;

    CategoryListToken(CategoryListHandler handler) {
        this.handler = handler;
    }
}
