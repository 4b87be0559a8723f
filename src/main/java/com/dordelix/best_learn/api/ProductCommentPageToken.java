/*
 * Gson TypeToken subclass holding ResponseMsg<PageBean<LessonComment>> so ProductCommentHandler
 * can parse a typed comment page despite erasure.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.LessonComment;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;

class ProductCommentPageToken extends
		TypeToken<ResponseMsg<PageBean<LessonComment>>> {

	final ProductCommentHandler handler;

	ProductCommentPageToken(ProductCommentHandler handler) {
		this.handler = handler;
	}

}
