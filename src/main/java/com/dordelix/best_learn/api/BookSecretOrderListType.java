/*
 * Gson TypeToken subclass capturing ResponseMsg<PageBean<BookSecret>>, so getType() keeps the
 * nested arguments past erasure; it also holds its handler.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.BookSecret;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;

class BookSecretOrderListType extends TypeToken<ResponseMsg<PageBean<BookSecret>>>{

	BookSecretOrderListType(BookSecretOrderListHandler handler) {
		super();
		this.handler = handler;
	}

	final BookSecretOrderListHandler handler;
}
