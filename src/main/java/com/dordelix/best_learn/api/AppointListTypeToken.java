/*
 * Keeps the full generic type ResponseMsg<PageBean<Appoint>> as a subclass of TypeToken, so
 * getType() can return it despite erasure; AppointListHandler builds one for each response it
 * parses.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.Appoint;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;

class AppointListTypeToken extends TypeToken<ResponseMsg<PageBean<Appoint>>> {
    final AppointListHandler owner;

    AppointListTypeToken(AppointListHandler owner) {
        this.owner = owner;
    }
}
