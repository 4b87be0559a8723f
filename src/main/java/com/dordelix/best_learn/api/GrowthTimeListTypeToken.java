/*
 * Captures ResponseMsg<PageBean<SpecialVideo>> so Gson keeps the nested generic types when
 * building the growth-time page.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.SpecialVideo;

class GrowthTimeListTypeToken extends TypeToken<ResponseMsg<PageBean<SpecialVideo>>> {
}
