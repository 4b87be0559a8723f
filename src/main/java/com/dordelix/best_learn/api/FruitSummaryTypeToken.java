/*
 * Supplies ResponseMsg<FruitSummary> to Gson as its generic superclass argument, since erasure
 * hides it at runtime; it stores the handler.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.FruitSummary;
import com.dordelix.best_learn.pojo.ResponseMsg;

class FruitSummaryTypeToken extends TypeToken<ResponseMsg<FruitSummary>>{
    final FruitSummaryResponseHandler handler;
    FruitSummaryTypeToken(FruitSummaryResponseHandler handler) {
        super();
        this.handler = handler;
    }
}
