/*
 * Subclassing TypeToken keeps the List<Book> argument inside ResponseMsg visible at runtime, so
 * Gson can build Book elements.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.Book;
import com.dordelix.best_learn.pojo.ResponseMsg;

import java.util.List;

class BookOrderType extends TypeToken<ResponseMsg<List<Book>>> {
	
	final BookOrderHandler owner;

	BookOrderType(BookOrderHandler owner) {
		this.owner = owner;
	}

}
