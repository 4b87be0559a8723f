/*
 * Captures ResponseMsg<CourseCommentResult> as a runtime generic type, so CommentDetailHandler's
 * Gson parse keeps the payload class.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.CourseCommentResult;
import com.dordelix.best_learn.pojo.ResponseMsg;

/**
 * @description: 解析响应数据
 */
class CommentDetailTypeToken extends TypeToken<ResponseMsg<CourseCommentResult>> {
	final CommentDetailHandler owner;
	CommentDetailTypeToken(CommentDetailHandler owner) {
		this.owner = owner;
	}
}
