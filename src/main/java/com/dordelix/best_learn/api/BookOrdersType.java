/*
 * Captures ResponseMsg<PageBean<BookSecretOrder>> as a Gson TypeToken subclass, so getType() keeps
 * the generic arguments for BookOrdersHandler's parse.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.BookSecretOrder;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;

class BookOrdersType extends TypeToken<ResponseMsg<PageBean<BookSecretOrder>>>{

	BookOrdersType(BookOrdersHandler handler) {
		super();
		this.handler = handler;
	}

	final BookOrdersHandler handler;
}
