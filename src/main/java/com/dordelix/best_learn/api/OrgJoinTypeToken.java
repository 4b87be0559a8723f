/*
 * Captures ResponseMsg<List<OrganizationJoin>> as a runtime Type, letting OrgJoinHandler have Gson
 * build a typed list instead of raw maps.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.OrganizationJoin;
import com.dordelix.best_learn.pojo.ResponseMsg;

import java.util.List;

class OrgJoinTypeToken extends TypeToken<ResponseMsg<List<OrganizationJoin>>> {
	
	final OrgJoinHandler owner;
	
	OrgJoinTypeToken(OrgJoinHandler owner) {
		super();
		this.owner = owner;
	}
	
}
