/*
 * Gives Gson the full List<ErrorQuestionCountModel> type, which a plain List.class could not
 * express. getType() reads it from the superclass, and the handler field is only stored.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ErrorQuestionCountModel;

import java.util.List;

class ErrorQuestionCountTypeToken2 extends TypeToken<List<ErrorQuestionCountModel>> {

    @SuppressWarnings("FieldCanBeLocal")
    final ErrorQuestionCountResponseHandler responseHandler;

    ErrorQuestionCountTypeToken2(ErrorQuestionCountResponseHandler r) {
        responseHandler = r;
    }
}
