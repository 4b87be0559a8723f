/*
 * Captures the nested type ResponseMsg<PageBean<DynamicEvaluationRecord>> as its superclass
 * argument for Gson, since a class literal cannot express it; it keeps its handler.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.DynamicEvaluationRecord;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;

class DynamicEvaluationTypeToken extends TypeToken<ResponseMsg<PageBean<DynamicEvaluationRecord>>>{
    final DynamicEvaluationResponseHandler handler;
    DynamicEvaluationTypeToken(DynamicEvaluationResponseHandler handler) {
        super();
        this.handler = handler;
    }
}
