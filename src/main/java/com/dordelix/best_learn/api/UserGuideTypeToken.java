/*
 * Captures ResponseMsg<StarRegulation> as its generic superclass argument so getType() returns it
 * for Gson; the handler is stored too.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.StarRegulation;

class UserGuideTypeToken extends TypeToken<ResponseMsg<StarRegulation>>{
    final UserGuideResponseHandler handler;
    UserGuideTypeToken(UserGuideResponseHandler handler) {
        super();
        this.handler = handler;
    }
}
