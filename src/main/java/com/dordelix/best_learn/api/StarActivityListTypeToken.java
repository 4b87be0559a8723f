/*
 * Captures ResponseMsg<List<Advertisement>> so Gson builds a typed list of Advertisement objects.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.Advertisement;
import com.dordelix.best_learn.pojo.ResponseMsg;

import java.util.List;

class StarActivityListTypeToken extends TypeToken<ResponseMsg<List<Advertisement>>> {
}
