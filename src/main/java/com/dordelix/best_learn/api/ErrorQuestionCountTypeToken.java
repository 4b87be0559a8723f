/*
 * A Gson TypeToken subclass for List<ErrorQuestionCountModel>, so getType() keeps the element type
 * through erasure; owner references the creating handler.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ErrorQuestionCountModel;

import java.util.List;

class ErrorQuestionCountTypeToken extends TypeToken<List<ErrorQuestionCountModel>> {
    final ErrorQuestionCountHandler owner;

    ErrorQuestionCountTypeToken(ErrorQuestionCountHandler owner) {
        this.owner = owner;
    }
}
