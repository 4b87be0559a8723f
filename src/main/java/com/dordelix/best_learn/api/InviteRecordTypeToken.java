/*
 * Captures ResponseMsg<List<User>> so Gson builds a typed list rather than one of untyped maps.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.User;

import java.util.List;

class InviteRecordTypeToken extends TypeToken<ResponseMsg<List<User>>> {
}
