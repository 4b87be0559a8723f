/*
 * Captures the generic type ResponseMsg<String> at runtime so that Gson can parse the after-sales
 * response.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;

/**
 * 售后返回值类型
 * 
 */
class AfterSalesTypeToken extends TypeToken<ResponseMsg<String>> {
    private AfterSalesHandler handler;

    public AfterSalesTypeToken(AfterSalesHandler handler) {
        super();
        this.handler = handler;
    }
}
