/*
 * Captures ResponseMsg<PageBean<InvitationComment>> at runtime so that Gson can build the nested
 * generic result for paged invitation comments.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.InvitationComment;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;

class InvitationCommentPageTypeToken extends TypeToken<ResponseMsg<PageBean<InvitationComment>>> {
    /**
     * Holds the handler that created this token. Type resolution does not depend on this field.
     */
    private InvitationCommentListHandler handler;

    public InvitationCommentPageTypeToken(InvitationCommentListHandler handler) {
        super();
        this.handler = handler;
    }
}
