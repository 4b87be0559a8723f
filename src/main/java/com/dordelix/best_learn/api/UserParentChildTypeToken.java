/*
 * A Gson TypeToken subclass bound to ResponseMsg<User>, so getType() keeps the User argument;
 * owner refers back to the creating handler.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.User;

class UserParentChildTypeToken extends TypeToken<ResponseMsg<User>> {
    final UserParentChildHandler owner;

    UserParentChildTypeToken(UserParentChildHandler owner) {
        this.owner = owner;
    }
}
