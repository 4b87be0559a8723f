/*
 * Gson TypeToken subclass that fixes ResponseMsg<PageBean<LessonComment>> at compile time so
 * CommentData2Handler can parse a typed comment page.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.LessonComment;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;

class CommentData2PageToken extends
		TypeToken<ResponseMsg<PageBean<LessonComment>>> {

	final CommentData2Handler handler;

	CommentData2PageToken(CommentData2Handler handler) {
		this.handler = handler;
	}

}
