/*
 * Captures ResponseMsg<PageBean<RechargeRecord>> as a runtime Type, since the nested arguments
 * survive erasure only when fixed in this subclass's superclass declaration.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.RechargeRecord;
import com.dordelix.best_learn.pojo.ResponseMsg;

class RechargeRecordTypeToken extends TypeToken<ResponseMsg<PageBean<RechargeRecord>>> {
	
	final RechargeRecordHandler owner;
	
	RechargeRecordTypeToken(RechargeRecordHandler owner) {
		super();
		this.owner = owner;
	}
	
}
