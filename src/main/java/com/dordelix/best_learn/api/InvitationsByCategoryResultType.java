/*
 * Subclassing TypeToken captures ResponseMsg<PageBean<Invitation>> as a generic supertype, so
 * getType returns the full nested type that Gson needs.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.Invitation;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;

class InvitationsByCategoryResultType extends
		TypeToken<ResponseMsg<PageBean<Invitation>>> {

	final InvitationsByCategoryHandler handler;

	InvitationsByCategoryResultType(InvitationsByCategoryHandler handler) {
		this.handler = handler;
	}

}
