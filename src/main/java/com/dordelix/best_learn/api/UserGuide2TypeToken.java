/*
 * Supplies ResponseMsg<StarRegulation> to Gson as its superclass type argument; it has the same
 * type as UserGuideTypeToken but is bound to UserGuide2ResponseHandler.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.StarRegulation;

class UserGuide2TypeToken extends TypeToken<ResponseMsg<StarRegulation>>{
    final UserGuide2ResponseHandler handler;
    UserGuide2TypeToken(UserGuide2ResponseHandler handler) {
        super();
        this.handler = handler;
    }
}
