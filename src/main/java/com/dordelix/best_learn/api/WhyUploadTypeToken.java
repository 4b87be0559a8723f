/*
 * Supplies ResponseMsg<StarRegulation> to Gson through its generic superclass, so the payload
 * parses as StarRegulation; the handler is kept.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.StarRegulation;

class WhyUploadTypeToken extends TypeToken<ResponseMsg<StarRegulation>>{
    final WhyUploadResponseHandler handler;
    WhyUploadTypeToken(WhyUploadResponseHandler handler) {
        super();
        this.handler = handler;
    }
}
