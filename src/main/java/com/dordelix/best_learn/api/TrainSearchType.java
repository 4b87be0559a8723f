/*
 * Subclassing TypeToken keeps ResponseMsg<PageBean<OrgClasses>> at runtime, so Gson can build the
 * paged search result.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.OrgClasses;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;

class TrainSearchType extends TypeToken<ResponseMsg<PageBean<OrgClasses>>>{}
