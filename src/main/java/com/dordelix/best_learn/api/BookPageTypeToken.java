/*
 * Subclassing TypeToken with concrete arguments lets Gson read ResponseMsg<PageBean<Book>> from
 * the superclass at runtime despite erasure.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.Book;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;

class BookPageTypeToken extends TypeToken<ResponseMsg<PageBean<Book>>> {
	private BookByGradeHandler handler;

	public BookPageTypeToken(BookByGradeHandler handler) {
		super();
		this.handler = handler;
	}
}
