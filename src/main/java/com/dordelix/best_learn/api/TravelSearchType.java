/*
 * This TypeToken subclass keeps ResponseMsg<PageBean<TrainLessonHistory>> at runtime for parsing
 * the plain travel search reply.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.TrainLessonHistory;

class TravelSearchType extends TypeToken<ResponseMsg<PageBean<TrainLessonHistory>>>{}
