/*
 * Captures PageBean<TimeMachine> for Gson, the same type argument as GetTimeMachineTypeToken, and
 * is used when parsing a failure body. getType() ignores the stored handler.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.TimeMachine;

class GetTimeMachineErrorTypeToken extends TypeToken<PageBean<TimeMachine>> {

    @SuppressWarnings("FieldCanBeLocal")
    final GetTimeMachineResponseHandler responseHandler;

    GetTimeMachineErrorTypeToken(GetTimeMachineResponseHandler r) {
        responseHandler = r;
    }
}
