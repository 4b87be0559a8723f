/*
 * Captures PageBean<TimeMachine> for Gson on the success path. The type comes from the superclass
 * argument, so the stored handler does not affect getType().
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.TimeMachine;

class GetTimeMachineTypeToken extends TypeToken<PageBean<TimeMachine>> {

    @SuppressWarnings("FieldCanBeLocal")
    final GetTimeMachineResponseHandler responseHandler;

    GetTimeMachineTypeToken(GetTimeMachineResponseHandler r) {
        responseHandler = r;
    }
}
