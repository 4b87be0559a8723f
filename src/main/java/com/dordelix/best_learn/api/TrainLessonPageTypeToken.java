/*
 * Preserves the nested ResponseMsg<PageBean<TrainLesson>> type at runtime for Gson. The token is
 * built with a LessonListHandler, which it stores.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.TrainLesson;

class TrainLessonPageTypeToken extends TypeToken<ResponseMsg<PageBean<TrainLesson>>> {
    final LessonListHandler handler;

    TrainLessonPageTypeToken(LessonListHandler handler) {
        this.handler = handler;
    }
}
