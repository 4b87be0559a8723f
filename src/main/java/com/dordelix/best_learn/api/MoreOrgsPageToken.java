/*
 * Gson TypeToken subclass capturing ResponseMsg<PageBean<OrgClasses>> for MoreOrgsHandler, so
 * getType() keeps the page's element type.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.OrgClasses;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;

class MoreOrgsPageToken extends
		TypeToken<ResponseMsg<PageBean<OrgClasses>>> {

	final MoreOrgsHandler handler;

	MoreOrgsPageToken(MoreOrgsHandler handler) {
		this.handler = handler;
	}

}
