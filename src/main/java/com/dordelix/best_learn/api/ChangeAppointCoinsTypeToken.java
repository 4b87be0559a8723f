package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;

/**
 * A TypeToken subclass that keeps the generic type ResponseMsg<String>, which
 * ChangeAppointCoinsHandler passes to the parser.
 */
class ChangeAppointCoinsTypeToken extends TypeToken<ResponseMsg<String>> {
    final ChangeAppointCoinsHandler owner;

    ChangeAppointCoinsTypeToken(ChangeAppointCoinsHandler owner) {
        this.owner = owner;
    }
}
