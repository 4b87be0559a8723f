/*
 * A Gson TypeToken subclass for ResponseMsg<String> whose getType() keeps the generic argument;
 * owner links back to the handler.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;

class DownloadPaper2TypeToken extends TypeToken<ResponseMsg<String>> {
    final DownloadPaper2Handler owner;

    DownloadPaper2TypeToken(DownloadPaper2Handler owner) {
        this.owner = owner;
    }
}
