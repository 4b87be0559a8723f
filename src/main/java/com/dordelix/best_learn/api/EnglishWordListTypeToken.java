/*
 * Carries the type List<EnglishWord> for Gson and keeps a reference to the WordsHandler that
 * creates it.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.EnglishWord;

import java.util.List;

class EnglishWordListTypeToken extends TypeToken<List<EnglishWord>> {
  final WordsHandler handler;
  
  EnglishWordListTypeToken(WordsHandler handler)
  {
    this.handler = handler;
  }
}
