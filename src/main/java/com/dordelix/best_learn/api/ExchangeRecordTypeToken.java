/*
 * Captures ResponseMsg<PageBean<ExchangeCoinsRecord>> so Gson can rebuild the nested generic page
 * despite erasure.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ExchangeCoinsRecord;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;

class ExchangeRecordTypeToken extends TypeToken<ResponseMsg<PageBean<ExchangeCoinsRecord>>> {
}
