package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;

/**
 * Captures ResponseMsg<String> for the SaveReadInspiration reply.
 */
class SaveReadInspirationTypeToken extends TypeToken<ResponseMsg<String>> {
    private SaveReadInspirationHandler handler;

    public SaveReadInspirationTypeToken(SaveReadInspirationHandler handler) {
        super();
        this.handler = handler;
    }
}
