/*
 * Gson TypeToken for a bare List<ChineseWord> with no ResponseMsg wrapper, bound to a
 * FontsHandler.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ChineseWord;

import java.util.List;

class ChineseWordListToken extends TypeToken<List<ChineseWord>> {
    final FontsHandler handler;

    ChineseWordListToken(FontsHandler handler) {
        this.handler = handler;
    }
}
