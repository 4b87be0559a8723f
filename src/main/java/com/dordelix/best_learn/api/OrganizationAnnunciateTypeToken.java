/*
 * Gives Gson the full ResponseMsg<ArrangeHomeWork> type at runtime for
 * OrganizationAnnunciateHandler.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ArrangeHomeWork;
import com.dordelix.best_learn.pojo.ResponseMsg;

class OrganizationAnnunciateTypeToken extends TypeToken<ResponseMsg<ArrangeHomeWork>> {
    final OrganizationAnnunciateHandler handler;

    OrganizationAnnunciateTypeToken(OrganizationAnnunciateHandler handler) {
        this.handler = handler;
    }
}
