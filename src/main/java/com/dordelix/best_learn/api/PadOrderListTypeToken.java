/*
 * Captures ResponseMsg<PageBean<CoursePackageOrder>> for the pad order page.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.CoursePackageOrder;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;

class PadOrderListTypeToken extends TypeToken<ResponseMsg<PageBean<CoursePackageOrder>>> {
}
