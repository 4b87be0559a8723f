/*
 * Captures ResponseMsg<PageBean<CourseCommentData>> as a Gson TypeToken subclass, so
 * ChildCommentsHandler passes the nested generic type, not a raw ResponseMsg.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.CourseCommentData;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;

class ChildCommentsTypeToken extends TypeToken<ResponseMsg<PageBean<CourseCommentData>>> {
  final ChildCommentsHandler handler;
  
  ChildCommentsTypeToken(ChildCommentsHandler handler)
  {
    this.handler = handler;
  }
}
