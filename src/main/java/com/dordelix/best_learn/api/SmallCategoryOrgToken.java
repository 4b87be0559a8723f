/*
 * Gson TypeToken subclass giving ResponseMsg<PageBean<OrgClasses>>, the paged organisation type,
 * for SmallCategoryOrgHandler to parse the small-category reply.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.OrgClasses;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;

class SmallCategoryOrgToken extends TypeToken<ResponseMsg<PageBean<OrgClasses>>> {
    final SmallCategoryOrgHandler handler;

    SmallCategoryOrgToken(SmallCategoryOrgHandler handler) {
        this.handler = handler;
    }
}
