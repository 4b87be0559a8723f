/*
 * Subclasses TypeToken so TravelOrderHandler can parse replies as ResponseMsg<String>.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;

class TravelOrderTypeToken extends TypeToken<ResponseMsg<String>> {
    final TravelOrderHandler owner;

    TravelOrderTypeToken(TravelOrderHandler owner) {
        this.owner = owner;
    }
}
