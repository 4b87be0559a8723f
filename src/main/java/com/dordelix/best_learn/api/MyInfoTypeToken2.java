/*
 * Captures ResponseMsg<User> for Gson for the uid-only myInfo reply. getType() uses the superclass
 * argument, not the stored handler.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.User;

class MyInfoTypeToken2 extends TypeToken<ResponseMsg<User>> {

    @SuppressWarnings("FieldCanBeLocal")
    final MyInfoResponseHandler responseHandler;

    MyInfoTypeToken2(MyInfoResponseHandler r) {
        responseHandler = r;
    }
}
