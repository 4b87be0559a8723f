/*
 * Captures ResponseMsg<Invitation> at runtime so that Gson can build a single typed Invitation
 * inside the response wrapper.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.Invitation;
import com.dordelix.best_learn.pojo.ResponseMsg;

class InvitationTypeToken extends TypeToken<ResponseMsg<Invitation>> {
    /**
     * Holds the handler that created this token.
     */
    private InvitationByIdHandler handler;

    public InvitationTypeToken(InvitationByIdHandler handler) {
        super();
        this.handler = handler;
    }
}
