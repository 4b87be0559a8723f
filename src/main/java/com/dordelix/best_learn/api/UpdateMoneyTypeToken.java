/*
 * Captures ResponseMsg<User> for Gson for the updateMoney reply. The type comes from the
 * superclass argument, and the handler is only stored.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.User;

class UpdateMoneyTypeToken extends TypeToken<ResponseMsg<User>> {

    @SuppressWarnings("FieldCanBeLocal")
    final UpdateMoneyResponseHandler responseHandler;

    UpdateMoneyTypeToken(UpdateMoneyResponseHandler r) {
        responseHandler = r;
    }
}
