package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.CoursePackageOrder;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;

/**
 * Keeps the nested type ResponseMsg<PageBean<CoursePackageOrder>> as a TypeToken subclass, so that
 * PackageOrdersHandler's parser can build the page and its order items.
 */
class PackageOrdersTypeToken extends TypeToken<ResponseMsg<PageBean<CoursePackageOrder>>> {
    final PackageOrdersHandler owner;

    PackageOrdersTypeToken(PackageOrdersHandler owner) {
        this.owner = owner;
    }
}
