/*
 * Captures ResponseMsg<String> at runtime for Gson parsing of the short-comment reply.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;

class SubmitLittleCommentType extends TypeToken<ResponseMsg<String>>{}
