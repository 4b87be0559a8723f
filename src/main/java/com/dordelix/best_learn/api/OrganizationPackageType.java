/*
 * Gson TypeToken subclass capturing ResponseMsg<PageBean<OrganizationPackage>>; OrgByLessonHandler
 * creates one per response to get the full parameterized type for parsing.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.OrganizationPackage;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;

class OrganizationPackageType extends TypeToken<ResponseMsg<PageBean<OrganizationPackage>>>{

	OrganizationPackageType(OrgByLessonHandler handler) {
		super();
		this.handler = handler;
	}

	final OrgByLessonHandler handler;
}
