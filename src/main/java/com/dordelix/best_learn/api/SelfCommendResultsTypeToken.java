/*
 * Preserves ResponseMsg<SelfCommendResults> at runtime for Gson. The token is built with a
 * DynamicEvaluationExtraDetailHandler, which it stores.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.SelfCommendResults;

class SelfCommendResultsTypeToken extends TypeToken<ResponseMsg<SelfCommendResults>> {
    final DynamicEvaluationExtraDetailHandler handler;

    SelfCommendResultsTypeToken(DynamicEvaluationExtraDetailHandler handler) {
        this.handler = handler;
    }
}
