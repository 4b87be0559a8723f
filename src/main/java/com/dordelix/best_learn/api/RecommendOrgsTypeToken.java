/*
 * Gson TypeToken subclass fixing ResponseMsg<RecommendOrgs> for RecommendOrgsHandler's parse.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.RecommendOrgs;
import com.dordelix.best_learn.pojo.ResponseMsg;

class RecommendOrgsTypeToken extends TypeToken<ResponseMsg<RecommendOrgs>> {
  final RecommendOrgsHandler handler;
  
  RecommendOrgsTypeToken(RecommendOrgsHandler handler)
  {
    this.handler = handler;
  }
}
