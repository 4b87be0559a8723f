/*
 * Captures ResponseMsg<PageBean<RecordSendInfo>> for PushInfoListHandler; TypeToken reads the
 * arguments from this subclass's generic superclass, where erasure cannot remove them.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.RecordSendInfo;
import com.dordelix.best_learn.pojo.ResponseMsg;

class PushInfoListTypeToken extends TypeToken<ResponseMsg<PageBean<RecordSendInfo>>> {
	
	final PushInfoListHandler owner;
	
	PushInfoListTypeToken(PushInfoListHandler owner) {
		super();
		this.owner = owner;
	}
	
}
