/*
 * Captures ResponseMsg<PageBean<CommentReply>> as a runtime Type for CommentReplyHandler, which
 * passes getType() to GsonUtil.parseExposed for the nested generic parse.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.CommentReply;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;

class CommentReplyTypeToken extends TypeToken<ResponseMsg<PageBean<CommentReply>>> {
	
	final CommentReplyHandler owner;
	
	CommentReplyTypeToken(CommentReplyHandler owner) {
		super();
		this.owner = owner;
	}
}
