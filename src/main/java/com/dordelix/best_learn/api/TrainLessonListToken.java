/*
 * Gson TypeToken subclass preserving ResponseMsg<List<TrainLesson>>, so PackageOrgsHandler can
 * parse the package's lesson list with its element type.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.TrainLesson;

import java.util.List;

class TrainLessonListToken extends TypeToken<ResponseMsg<List<TrainLesson>>> {
    final PackageOrgsHandler handler;

    TrainLessonListToken(PackageOrgsHandler handler) {
        this.handler = handler;
    }
}
