/*
 * Captures the ResponseMsg<String> generic type so Gson fills the wrapper's payload as a String.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;

class ExchangeCoinsTypeToken extends TypeToken<ResponseMsg<String>> {
}
