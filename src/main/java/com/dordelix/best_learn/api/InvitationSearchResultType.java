/*
 * Subclassing TypeToken keeps ResponseMsg<PageBean<Invitation>> as the generic supertype, so
 * getType yields the full nested type for Gson.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.Invitation;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;

class InvitationSearchResultType extends
		TypeToken<ResponseMsg<PageBean<Invitation>>> {

	final InvitationSearchHandler handler;

	InvitationSearchResultType(InvitationSearchHandler handler) {
		this.handler = handler;
	}

}
