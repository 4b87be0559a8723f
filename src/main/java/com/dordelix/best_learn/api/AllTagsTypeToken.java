/*
 * Subclassing Gson's TypeToken keeps ResponseMsg<List<SensitiveWord>> as a full runtime type, so
 * AllTagsHandler's parse yields a typed list.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.SensitiveWord;

import java.util.List;

class AllTagsTypeToken extends TypeToken<ResponseMsg<List<SensitiveWord>>> {
    final AllTagsHandler handler;

    AllTagsTypeToken(AllTagsHandler handler) {
        this.handler = handler;
    }
}
