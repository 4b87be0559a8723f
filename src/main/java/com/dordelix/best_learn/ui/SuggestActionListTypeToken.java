/*
 * Gson type token that captures List<ActionSuggest>, used by SuggestListResponseHandler to parse
 * its response.
 */
package com.dordelix.best_learn.ui;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ActionSuggest;

import java.util.List;

class SuggestActionListTypeToken extends TypeToken<List<ActionSuggest>> {
    SuggestActionListTypeToken(SuggestListResponseHandler responseHandler) {
        parent = responseHandler;
    }

    final SuggestListResponseHandler parent;
}
