/*
 * Gson type token that keeps ResponseMsg<CommentLessons> at runtime for parsing pay page replies
 * in PagePayHandler.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.CommentLessons;
import com.dordelix.best_learn.pojo.ResponseMsg;

class PagePayToken extends TypeToken<ResponseMsg<CommentLessons>> {
	final PagePayHandler handler;

	PagePayToken(PagePayHandler handler) {
		super();
		this.handler = handler;
	}
}
