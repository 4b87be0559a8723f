/*
 * Captures ResponseMsg<User> for Gson, read through the superclass argument. The handler passed to
 * the constructor is only stored.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.User;

class YxhRegisterTypeToken extends TypeToken<ResponseMsg<User>> {

    @SuppressWarnings("FieldCanBeLocal")
    final YxhRegisterResponseHandler responseHandler;

    YxhRegisterTypeToken(YxhRegisterResponseHandler r) {
        responseHandler = r;
    }
}
