/*
 * Captures the generic type ResponseMsg<String> so Gson can build that parameterized type for
 * AlipayOrderHandler.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;

class AlipayOrderTypeToken extends TypeToken<ResponseMsg<String>> {
    final AlipayOrderHandler owner;

    AlipayOrderTypeToken(AlipayOrderHandler owner) {
        this.owner = owner;
    }
}
