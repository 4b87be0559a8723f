/*
 * Captures PageBean<SpecVideoMode>, with no response envelope, as the superclass type argument for
 * Gson, and stores its handler.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.SpecVideoMode;

class SpecVideoListTypeToken extends TypeToken<PageBean<SpecVideoMode>>{
    final SpecVideoListResponseHandler handler;
    SpecVideoListTypeToken(SpecVideoListResponseHandler handler) {
        super();
        this.handler = handler;
    }
}
