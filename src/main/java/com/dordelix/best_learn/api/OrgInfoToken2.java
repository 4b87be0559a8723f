/*
 * Gson TypeToken subclass fixing ResponseMsg<OrganizationInfo> so OrgInfoHandler2 parses a typed
 * single object.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.OrganizationInfo;
import com.dordelix.best_learn.pojo.ResponseMsg;

class OrgInfoToken2 extends TypeToken<ResponseMsg<OrganizationInfo>> {

	final OrgInfoHandler2 handler;

	OrgInfoToken2(OrgInfoHandler2 handler) {
		this.handler = handler;
	}

}
