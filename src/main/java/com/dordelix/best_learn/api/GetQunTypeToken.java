/*
 * Supplies Gson with the parameterised Qun<QunMember> type through the superclass argument. The
 * handler reference is only stored.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.Qun;
import com.dordelix.best_learn.pojo.QunMember;

class GetQunTypeToken extends TypeToken<Qun<QunMember>> {

    @SuppressWarnings("FieldCanBeLocal")
    final GetQunResponseHandler responseHandler;

    GetQunTypeToken(GetQunResponseHandler r) {
        responseHandler = r;
    }
}
