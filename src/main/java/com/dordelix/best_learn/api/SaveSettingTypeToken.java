/*
 * A Gson TypeToken subclass for ResponseMsg<Object>, so getType() keeps the parameterized type;
 * owner holds the creating handler.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;

class SaveSettingTypeToken extends TypeToken<ResponseMsg<Object>> {
    final SaveSettingHandler owner;

    SaveSettingTypeToken(SaveSettingHandler owner) {
        this.owner = owner;
    }
}
