/*
 * Gives Gson the ResponseMsg<User> type for the oid variant of myInfo, read from the superclass
 * argument. The handler is only stored.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.User;

class MyInfoByOidTypeToken extends TypeToken<ResponseMsg<User>> {

    @SuppressWarnings("FieldCanBeLocal")
    final MyInfoByOidResponseHandler responseHandler;

    MyInfoByOidTypeToken(MyInfoByOidResponseHandler r) {
        responseHandler = r;
    }
}
