/*
 * Gives Gson the full type ResponseMsg<Integer> through its generic superclass; it also holds the
 * creating handler.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;

class ClearMessageTypeToken extends TypeToken<ResponseMsg<Integer>>{
    final ClearMessageResponseHandler handler;
    ClearMessageTypeToken(ClearMessageResponseHandler handler) {
        super();
        this.handler = handler;
    }
}
