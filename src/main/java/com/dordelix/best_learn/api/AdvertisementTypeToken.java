/*
 * Supplies the generic type ResponseMsg<Advertisement> to Gson through its superclass; the
 * constructor also keeps the creating handler.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.Advertisement;
import com.dordelix.best_learn.pojo.ResponseMsg;

class AdvertisementTypeToken extends TypeToken<ResponseMsg<Advertisement>>{
    final AdvertisementResponseHandler handler;
    AdvertisementTypeToken(AdvertisementResponseHandler handler) {
        super();
        this.handler = handler;
    }
}
