/*
 * Captures ResponseMsg<User> for Gson through the superclass type argument. getType() does not use
 * the stored handler.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.User;

class MyInfo2TypeToken extends TypeToken<ResponseMsg<User>> {

    @SuppressWarnings("FieldCanBeLocal")
    final MyInfo2ResponseHandler responseHandler;

    MyInfo2TypeToken(MyInfo2ResponseHandler r) {
        responseHandler = r;
    }
}
