/*
 * Captures ResponseMsg<RecordAndWorkCount> at runtime so that Gson can build the count payload
 * inside its typed response wrapper.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.RecordAndWorkCount;
import com.dordelix.best_learn.pojo.ResponseMsg;

/**
 * 学习记录与作业数量返回值类型
 * 
 */
class RecordAndWorkCountTypeToken extends
        TypeToken<ResponseMsg<RecordAndWorkCount>> {
    /**
     * Holds the handler that created this token.
     */
    private RecordAndWorkCountHandler handler;

    public RecordAndWorkCountTypeToken(RecordAndWorkCountHandler handler) {
        super();
        this.handler = handler;
    }
}
