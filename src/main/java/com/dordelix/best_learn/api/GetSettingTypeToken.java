/*
 * A Gson TypeToken subclass of ResponseMsg<List<UrlSetting>>, so getType() keeps both nested
 * arguments; owner refers to the creating handler.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.UrlSetting;

import java.util.List;

class GetSettingTypeToken extends TypeToken<ResponseMsg<List<UrlSetting>>> {
    final GetSettingHandler owner;

    GetSettingTypeToken(GetSettingHandler owner) {
        this.owner = owner;
    }
}
