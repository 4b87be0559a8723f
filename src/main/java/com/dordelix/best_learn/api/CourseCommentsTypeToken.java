/*
 * Gson TypeToken subclass holding ResponseMsg<PageBean<CourseCommentData>> for
 * CourseCommentsHandler. It keeps the creating handler in a final field.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.CourseCommentData;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;

class CourseCommentsTypeToken extends TypeToken<ResponseMsg<PageBean<CourseCommentData>>> {
  final CourseCommentsHandler handler;
  
  CourseCommentsTypeToken(CourseCommentsHandler handler)
  {
    this.handler = handler;
  }
}
