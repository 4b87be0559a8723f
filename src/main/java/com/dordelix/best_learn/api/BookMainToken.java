/*
 * Gson TypeToken subclass giving the parameterized type ResponseMsg<CoursePackageMain>, which
 * BookMainHandler needs to parse the bookMain reply.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.CoursePackageMain;
import com.dordelix.best_learn.pojo.ResponseMsg;

class BookMainToken extends TypeToken<ResponseMsg<CoursePackageMain>> {
    final BookMainHandler handler;

    BookMainToken(BookMainHandler handler) {
        this.handler = handler;
    }
}
