/*
 * A Gson TypeToken subclass bound to ResponseMsg<Object>, so getType() returns the parameterized
 * type; owner references the creating handler.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;

class DeleteSettingTypeToken extends TypeToken<ResponseMsg<Object>> {
    final DeleteSettingHandler owner;

    DeleteSettingTypeToken(DeleteSettingHandler owner) {
        this.owner = owner;
    }
}
