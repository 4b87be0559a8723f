/*
 * TypeToken subclass capturing ResponseMsg<PageBean<TrainLessonOrder>>, so MoneyRecordHandler's
 * parser knows the page's element type.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.TrainLessonOrder;

class MoneyRecordTypeToken extends TypeToken<ResponseMsg<PageBean<TrainLessonOrder>>> {
  final MoneyRecordHandler handler;
  
  MoneyRecordTypeToken(MoneyRecordHandler handler)
  {
    this.handler = handler;
  }
}
