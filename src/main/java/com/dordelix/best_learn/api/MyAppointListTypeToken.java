/*
 * Captures ResponseMsg<PageBean<Appoint>> as its superclass type argument so getType() returns the
 * full nested type for Gson; it keeps its handler.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.Appoint;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;

class MyAppointListTypeToken extends TypeToken<ResponseMsg<PageBean<Appoint>>>{
    final MyAppointListResponseHandler handler;

    MyAppointListTypeToken(MyAppointListResponseHandler handler) {
        super();
        this.handler = handler;
    }
}
