/*
 * Keeps ResponseMsg<String> as a runtime type for the parse in SaveDynamicEvaluationHandler2.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;

class SaveDynamicEvaluationTypeToken2 extends TypeToken<ResponseMsg<String>> {
    final SaveDynamicEvaluationHandler2 handler;

    SaveDynamicEvaluationTypeToken2(SaveDynamicEvaluationHandler2 handler) {
        this.handler = handler;
    }
}
