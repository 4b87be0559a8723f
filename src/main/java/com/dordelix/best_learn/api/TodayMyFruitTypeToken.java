/*
 * Captures TodayMyFruitInfo<MyFruitVO> for Gson through the superclass type argument. The stored
 * handler reference plays no part in getType().
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.MyFruitVO;
import com.dordelix.best_learn.pojo.TodayMyFruitInfo;

class TodayMyFruitTypeToken extends TypeToken<TodayMyFruitInfo<MyFruitVO>> {

    @SuppressWarnings("FieldCanBeLocal")
    final TodayMyFruitResponseHandler responseHandler;

    TodayMyFruitTypeToken(TodayMyFruitResponseHandler r) {
        responseHandler = r;
    }
}
