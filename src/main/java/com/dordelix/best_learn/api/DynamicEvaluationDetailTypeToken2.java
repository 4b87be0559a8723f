/*
 * Gives Gson the full ResponseMsg<DynamicEvaluationDetial> type at runtime so
 * DynamicEvaluationDetailHandler2 gets a typed detail object.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.DynamicEvaluationDetial;
import com.dordelix.best_learn.pojo.ResponseMsg;

class DynamicEvaluationDetailTypeToken2 extends TypeToken<ResponseMsg<DynamicEvaluationDetial>> {
    final DynamicEvaluationDetailHandler2 handler;

    DynamicEvaluationDetailTypeToken2(DynamicEvaluationDetailHandler2 handler) {
        this.handler = handler;
    }
}
