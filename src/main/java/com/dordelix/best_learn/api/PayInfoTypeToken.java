/*
 * Captures ResponseMsg<PadPayInfo> as the superclass type argument that Gson reads through
 * getType(); it stores its handler.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.PadPayInfo;
import com.dordelix.best_learn.pojo.ResponseMsg;

class PayInfoTypeToken extends TypeToken<ResponseMsg<PadPayInfo>>{
    final PayInfoResponseHandler handler;

    PayInfoTypeToken(PayInfoResponseHandler handler) {
        super();
        this.handler = handler;
    }
}
