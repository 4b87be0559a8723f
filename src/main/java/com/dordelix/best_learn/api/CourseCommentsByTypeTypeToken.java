/*
 * TypeToken subclass fixing ResponseMsg<PageBean<CourseCommentData>>, so
 * CourseCommentsByTypeHandler's parser receives the element type inside the page, not a raw
 * ResponseMsg.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.CourseCommentData;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;

class CourseCommentsByTypeTypeToken extends TypeToken<ResponseMsg<PageBean<CourseCommentData>>> {
  final CourseCommentsByTypeHandler handler;
  
  CourseCommentsByTypeTypeToken(CourseCommentsByTypeHandler handler)
  {
    this.handler = handler;
  }
}
