/*
 * Gson TypeToken subclass that carries ResponseMsg<WeChatPayInfo> for PayOrderHandler.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.WeChatPayInfo;
import com.dordelix.best_learn.pojo.ResponseMsg;

class PayOrderTypeToken extends TypeToken<ResponseMsg<WeChatPayInfo>> {
  final PayOrderHandler handler;
  
  PayOrderTypeToken(PayOrderHandler handler)
  {
    this.handler = handler;
  }
}
