/*
 * Gson TypeToken subclass carrying ResponseMsg<CourseCommentData>, so CommentDetailHandler2 parses
 * a single comment with its generic type intact.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.CourseCommentData;
import com.dordelix.best_learn.pojo.ResponseMsg;

class CommentDetailTypeToken2 extends TypeToken<ResponseMsg<CourseCommentData>> {
  final CommentDetailHandler2 handler;
  
  CommentDetailTypeToken2(CommentDetailHandler2 handler)
  {
    this.handler = handler;
  }
}
