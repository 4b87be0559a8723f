/*
 * Captures the generic type ResponseMsg<List<Advertisement>> in a Gson TypeToken subclass, so
 * getType() gives BannerHandler the full parameterized type for parsing.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.Advertisement;
import com.dordelix.best_learn.pojo.ResponseMsg;

import java.util.List;

class AdvertisementListToken extends TypeToken<ResponseMsg<List<Advertisement>>> {
    final BannerHandler handler;

    AdvertisementListToken(BannerHandler handler) {
        this.handler = handler;
    }
}
