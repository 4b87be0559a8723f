/*
 * TypeToken subclass for ResponseMsg<String>, used by EnrollFreeLessonHandler to parse the
 * enrollment reply.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;

class EnrollFreeLessonTypeToken extends TypeToken<ResponseMsg<String>> {
  final EnrollFreeLessonHandler handler;
  
  EnrollFreeLessonTypeToken(EnrollFreeLessonHandler handler)
  {
    this.handler = handler;
  }
}
