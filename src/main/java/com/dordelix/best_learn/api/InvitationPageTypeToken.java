/*
 * Captures ResponseMsg<PageBean<Invitation>> as a runtime type, which lets Gson parse a paged list
 * of invitations with the element type preserved.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.Invitation;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;

/**
 * 活动列表返回结果分页信息处理
 *
 */
class InvitationPageTypeToken extends TypeToken<ResponseMsg<PageBean<Invitation>>> {
    /**
     * Holds the creating handler. The captured type comes from the superclass declaration alone.
     */
    private InvitationsHandler handler;

    public InvitationPageTypeToken(InvitationsHandler handler) {
        super();
        this.handler = handler;
    }
}
