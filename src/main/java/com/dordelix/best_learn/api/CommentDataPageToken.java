/*
 * Gson TypeToken subclass capturing ResponseMsg<PageBean<LessonComment>>, so CommentDataHandler
 * can parse a typed page despite erasure.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.LessonComment;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;

class CommentDataPageToken extends TypeToken<ResponseMsg<PageBean<LessonComment>>>{

	final CommentDataHandler handler;

	CommentDataPageToken(CommentDataHandler handler) {
		this.handler = handler;
	}

}
