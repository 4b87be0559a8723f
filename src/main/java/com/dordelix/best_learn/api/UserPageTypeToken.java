/*
 * Keeps the generic type ResponseMsg<PageBean<User>> in a TypeToken subclass, so that a paged user
 * list can be parsed with its element type; it holds a reference to the handler that builds it.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.User;

class UserPageTypeToken extends TypeToken<ResponseMsg<PageBean<User>>> {

    final ChildListHandler owner;

    UserPageTypeToken(ChildListHandler owner) {
        this.owner = owner;
    }
}
