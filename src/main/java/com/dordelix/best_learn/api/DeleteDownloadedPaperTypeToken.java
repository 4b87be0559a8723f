/*
 * A Gson TypeToken subclass fixed to ResponseMsg<String>, so getType() keeps the generic argument;
 * owner keeps the handler that created it.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;

class DeleteDownloadedPaperTypeToken extends TypeToken<ResponseMsg<String>> {
    final DeleteDownloadedPaperHandler owner;

    DeleteDownloadedPaperTypeToken(DeleteDownloadedPaperHandler owner) {
        this.owner = owner;
    }
}
