/*
 * Captures ResponseMsg<PageBean<ReadInspiration>> at runtime so that Gson can build the paged
 * reading-note result with typed elements.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ReadInspiration;
import com.dordelix.best_learn.pojo.ResponseMsg;

class ReadInspirationPageTypeToken extends
        TypeToken<ResponseMsg<PageBean<ReadInspiration>>> {
    /**
     * Holds the handler that created this token. It plays no part in the captured type.
     */
    private ReadInspirationByBookHandler handler;

    public ReadInspirationPageTypeToken(ReadInspirationByBookHandler handler) {
        super();
        this.handler = handler;
    }
}
