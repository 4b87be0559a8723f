/*
 * Captures ResponseMsg<PageBean<Book>> at runtime so that Gson can build the paged book list for
 * the course-package request.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.Book;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;

class UnchangeBooksTypeToken extends TypeToken<ResponseMsg<PageBean<Book>>> {
    /**
     * Holds the creating handler. It plays no part in the captured type.
     */
    private UnchangeBooksHandler handler;

    public UnchangeBooksTypeToken(UnchangeBooksHandler handler) {
        super();
        this.handler = handler;
    }
}
