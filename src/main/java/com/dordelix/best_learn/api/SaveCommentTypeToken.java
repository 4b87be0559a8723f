/*
 * Captures ResponseMsg<String> so that the comment-save reply can be parsed with a string payload.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;

class SaveCommentTypeToken extends TypeToken<ResponseMsg<String>> {
    /**
     * Holds the creating handler. It does not affect the type.
     */
    private SaveInvitationCommentHandler handler;

    public SaveCommentTypeToken(SaveInvitationCommentHandler handler) {
        super();
        this.handler = handler;
    }
}
