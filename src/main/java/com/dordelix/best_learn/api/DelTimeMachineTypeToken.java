/*
 * Captures the generic type ResponseMsg<String> for Gson through the superclass type argument. The
 * handler is stored, but getType() does not depend on it.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;

class DelTimeMachineTypeToken extends TypeToken<ResponseMsg<String>> {

    @SuppressWarnings("FieldCanBeLocal")
    final DelTimeMachineResponseHandler responseHandler;

    DelTimeMachineTypeToken(DelTimeMachineResponseHandler r) {
        responseHandler = r;
    }
}
