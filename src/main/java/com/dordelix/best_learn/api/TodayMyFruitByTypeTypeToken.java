/*
 * Captures TodayMyFruitInfo<MyFruitVO> for Gson, the same type as TodayMyFruitTypeToken but tied
 * to the by-type handler. getType() reads the superclass argument, not the handler.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.MyFruitVO;
import com.dordelix.best_learn.pojo.TodayMyFruitInfo;

class TodayMyFruitByTypeTypeToken extends TypeToken<TodayMyFruitInfo<MyFruitVO>> {

    @SuppressWarnings("FieldCanBeLocal")
    final TodayMyFruitByTypeResponseHandler responseHandler;

    TodayMyFruitByTypeTypeToken(TodayMyFruitByTypeResponseHandler r) {
        responseHandler = r;
    }
}
