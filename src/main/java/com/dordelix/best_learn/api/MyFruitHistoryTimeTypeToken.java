/*
 * Captures List<String> for Gson through the superclass argument. The handler field is stored but
 * not read.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class MyFruitHistoryTimeTypeToken extends TypeToken<List<String>> {

    @SuppressWarnings("FieldCanBeLocal")
    final MyFruitHistoryTimeResponseHandler responseHandler;

    MyFruitHistoryTimeTypeToken(MyFruitHistoryTimeResponseHandler r) {
        responseHandler = r;
    }
}
