/*
 * Gson TypeToken subclass giving ResponseMsg<PageBean<OrgClasses>>, the paged organisation type,
 * for OrgByCategoryHandler to parse the getOrgByCategoryId reply.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.OrgClasses;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;

class OrgClassPageToken extends TypeToken<ResponseMsg<PageBean<OrgClasses>>> {
    final OrgByCategoryHandler handler;

    OrgClassPageToken(OrgByCategoryHandler handler) {
        this.handler = handler;
    }
}
