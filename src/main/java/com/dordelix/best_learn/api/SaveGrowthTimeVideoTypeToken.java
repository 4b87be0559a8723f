/*
 * Exposes ResponseMsg<String> to Gson through its superclass type argument; the stored handler is
 * its only state.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;

class SaveGrowthTimeVideoTypeToken extends TypeToken<ResponseMsg<String>>{
    final SaveGrowthTimeVideoResponseHandler handler;
    SaveGrowthTimeVideoTypeToken(SaveGrowthTimeVideoResponseHandler handler) {
        super();
        this.handler = handler;
    }
}
