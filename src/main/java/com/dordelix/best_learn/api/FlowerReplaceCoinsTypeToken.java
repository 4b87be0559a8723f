package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;

/**
 * A TypeToken subclass carrying ResponseMsg<String>, so FlowerReplaceCoinsHandler can give the
 * parser the full generic type.
 */
class FlowerReplaceCoinsTypeToken extends TypeToken<ResponseMsg<String>> {
    final FlowerReplaceCoinsHandler owner;

    FlowerReplaceCoinsTypeToken(FlowerReplaceCoinsHandler owner) {
        this.owner = owner;
    }
}
