/*
 * A Gson TypeToken subclass holding ResponseMsg<String>, so getType() survives erasure; owner
 * points to the creating handler.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;

class DownloadPaperTypeToken extends TypeToken<ResponseMsg<String>> {
    final DownloadPaperHandler owner;

    DownloadPaperTypeToken(DownloadPaperHandler owner) {
        this.owner = owner;
    }
}
