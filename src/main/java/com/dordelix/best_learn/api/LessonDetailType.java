/*
 * This TypeToken subclass captures ResponseMsg<TrainLesson> at runtime so Gson can parse the
 * lesson-detail reply.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.TrainLesson;

class LessonDetailType extends TypeToken<ResponseMsg<TrainLesson>>{}
