/*
 * Captures ResponseMsg<PageBean<Advertisement>> so public classes are read as pages of
 * Advertisement objects.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.Advertisement;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;

class PublicClassTypeToken extends TypeToken<ResponseMsg<PageBean<Advertisement>>> {
}
