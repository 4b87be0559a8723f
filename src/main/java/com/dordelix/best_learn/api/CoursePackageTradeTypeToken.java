/*
 * Gives Gson the parameterized type ResponseMsg<String> needed by CoursePackageTradeHandler's
 * parse call.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;

class CoursePackageTradeTypeToken extends TypeToken<ResponseMsg<String>> {
    final CoursePackageTradeHandler owner;

    CoursePackageTradeTypeToken(CoursePackageTradeHandler owner) {
        this.owner = owner;
    }
}
