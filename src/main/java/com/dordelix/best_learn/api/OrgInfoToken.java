/*
 * Gson TypeToken subclass preserving ResponseMsg<OrgClasses>, a single organisation, for
 * OrgInfoHandler's parse.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.OrgClasses;
import com.dordelix.best_learn.pojo.ResponseMsg;

class OrgInfoToken extends TypeToken<ResponseMsg<OrgClasses>> {
    final OrgInfoHandler handler;

    OrgInfoToken(OrgInfoHandler handler) {
        this.handler = handler;
    }
}
