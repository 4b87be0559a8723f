/*
 * Supplies ResponseMsg<String> to Gson via its generic superclass so the payload parses as a
 * String; it keeps the handler.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;

class SaveGrowthTimeVideo2TypeToken extends TypeToken<ResponseMsg<String>>{
    final SaveGrowthTimeVideo2ResponseHandler handler;
    SaveGrowthTimeVideo2TypeToken(SaveGrowthTimeVideo2ResponseHandler handler) {
        super();
        this.handler = handler;
    }
}
