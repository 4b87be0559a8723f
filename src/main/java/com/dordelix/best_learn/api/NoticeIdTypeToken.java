/*
 * Supplies ResponseMsg<Integer> to Gson through its generic superclass and holds the creating
 * handler.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;

class NoticeIdTypeToken extends TypeToken<ResponseMsg<Integer>>{
    final NoticeIdResponseHandler handler;
    NoticeIdTypeToken(NoticeIdResponseHandler handler) {
        super();
        this.handler = handler;
    }
}
