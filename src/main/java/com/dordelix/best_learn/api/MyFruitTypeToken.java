package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.MyFruitVO;
import com.dordelix.best_learn.pojo.TodayMyFruitInfo;

/**
 * A TypeToken subclass that keeps TodayMyFruitInfo<MyFruitVO> at runtime for MyFruitHandler's
 * parsing.
 */
class MyFruitTypeToken extends TypeToken<TodayMyFruitInfo<MyFruitVO>> {
    final MyFruitHandler owner;

    MyFruitTypeToken(MyFruitHandler owner) {
        this.owner = owner;
    }
}
