/*
 * Records ResponseMsg<PageBean<ExamPaper>> as a runtime Type, so Gson builds the PageBean with
 * ExamPaper items instead of untyped maps.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ExamPaper;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;

class ExamPaperListToken extends TypeToken<ResponseMsg<PageBean<ExamPaper>>> {
	final ExamPaperListHandler handler;

	ExamPaperListToken(ExamPaperListHandler handler) {
		super();
		this.handler = handler;
	}
}
