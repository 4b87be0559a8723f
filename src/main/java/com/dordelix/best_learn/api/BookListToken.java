/*
 * Gson TypeToken subclass whose getType() yields ResponseMsg<List<Book>>, the shape
 * BookNameHandler parses book-name replies into.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.Book;
import com.dordelix.best_learn.pojo.ResponseMsg;

import java.util.List;

class BookListToken extends TypeToken<ResponseMsg<List<Book>>> {
    final BookNameHandler handler;

    BookListToken(BookNameHandler handler) {
        this.handler = handler;
    }
}
