/*
 * Lets Gson parse into ResponseMsg<String> with its type argument intact for
 * GenericResponseHandler2.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;

class GenericStringTypeToken extends TypeToken<ResponseMsg<String>> {
    final GenericResponseHandler2 handler;

    GenericStringTypeToken(GenericResponseHandler2 handler) {
        this.handler = handler;
    }
}
