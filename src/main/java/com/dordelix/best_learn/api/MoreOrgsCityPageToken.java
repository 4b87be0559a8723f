/*
 * Gson TypeToken subclass holding ResponseMsg<PageBean<OrgClasses>> so MoreOrgsCityHandler can
 * parse the organization page with its element type.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.OrgClasses;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;

class MoreOrgsCityPageToken extends
		TypeToken<ResponseMsg<PageBean<OrgClasses>>> {

	final MoreOrgsCityHandler handler;

	MoreOrgsCityPageToken(MoreOrgsCityHandler handler) {
		this.handler = handler;
	}

}
