/*
 * Produces the nested Type ResponseMsg<PageBean<ArrangeHomeWork>> for Gson through getType(), so
 * page items come back typed; the handler is only kept.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ArrangeHomeWork;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;

class HomeworkResultTypeToken extends TypeToken<ResponseMsg<PageBean<ArrangeHomeWork>>> {
	final HomeworkResultHandler handler;

	HomeworkResultTypeToken(HomeworkResultHandler handler) {
		this.handler = handler;
	}
}
