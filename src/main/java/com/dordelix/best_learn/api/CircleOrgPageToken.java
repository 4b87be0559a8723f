/*
 * Captures ResponseMsg<PageBean<ResourceOrg>> as a Gson TypeToken subclass, so getType() returns
 * the full parameterized type that erasure would otherwise drop.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResourceOrg;
import com.dordelix.best_learn.pojo.ResponseMsg;

class CircleOrgPageToken extends
		TypeToken<ResponseMsg<PageBean<ResourceOrg>>> {

	final CircleOrgHandler handler;

	CircleOrgPageToken(CircleOrgHandler handler) {
		this.handler = handler;
	}

}
