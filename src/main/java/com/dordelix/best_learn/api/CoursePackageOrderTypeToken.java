/*
 * Exposes ResponseMsg<String> as a runtime Type for CoursePackageOrderHandler by subclassing
 * Gson's TypeToken.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;

class CoursePackageOrderTypeToken extends TypeToken<ResponseMsg<String>> {
    final CoursePackageOrderHandler owner;

    CoursePackageOrderTypeToken(CoursePackageOrderHandler owner) {
        this.owner = owner;
    }
}
