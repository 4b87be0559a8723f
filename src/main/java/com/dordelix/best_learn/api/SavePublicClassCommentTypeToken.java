package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;

/**
 * Keeps ResponseMsg<String> as a runtime type through a TypeToken subclass, for
 * SavePublicClassCommentHandler.
 */
class SavePublicClassCommentTypeToken extends TypeToken<ResponseMsg<String>> {
    final SavePublicClassCommentHandler owner;

    SavePublicClassCommentTypeToken(SavePublicClassCommentHandler owner) {
        this.owner = owner;
    }
}
