/*
 * Captures ResponseMsg<ReadInspiration> at runtime so that the single-note reply can be parsed
 * with its payload typed.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ReadInspiration;
import com.dordelix.best_learn.pojo.ResponseMsg;

/**
 * 读后感详情返回值类型
 *
 */
class ReadInspirationTypeToken extends TypeToken<ResponseMsg<ReadInspiration>> {
    /**
     * Holds the creating handler. Type resolution comes from the superclass alone.
     */
    private ReadInspirationByIdHandler handler;

    public ReadInspirationTypeToken(ReadInspirationByIdHandler handler) {
        super();
        this.handler = handler;
    }
}
