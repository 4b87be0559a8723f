/*
 * Gson type token for ResponseMsg of a PageBean of OrganizationJoin, used by OrgJoinListHandler
 * when parsing.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.OrganizationJoin;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;

class OrgJoinListType extends TypeToken<ResponseMsg<PageBean<OrganizationJoin>>>{
	
}
