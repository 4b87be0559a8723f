/*
 * Captures ResponseMsg<String> as a runtime generic type for AppointHandler's Gson parse.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;

class AppointTypeToken extends TypeToken<ResponseMsg<String>> {
    final AppointHandler owner;

    AppointTypeToken(AppointHandler owner) {
        this.owner = owner;
    }
}
