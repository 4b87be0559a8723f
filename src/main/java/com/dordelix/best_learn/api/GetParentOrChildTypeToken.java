/*
 * Keeps ResponseMsg<String> as a runtime type for the parse in GetParentOrChildHandler.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;

class GetParentOrChildTypeToken extends TypeToken<ResponseMsg<String>> {
    final GetParentOrChildHandler handler;

    GetParentOrChildTypeToken(GetParentOrChildHandler handler) {
        this.handler = handler;
    }
}
