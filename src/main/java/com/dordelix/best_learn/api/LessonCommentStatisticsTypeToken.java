package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.ThreeGoodElementStatistics;

import java.util.List;
import java.util.Map;

/**
 * Holds the nested type ResponseMsg<Map<String, List<ThreeGoodElementStatistics>>> in a TypeToken
 * subclass, so that LessonCommentStatisticsHandler's parser can rebuild both the map and its
 * lists.
 */
class LessonCommentStatisticsTypeToken extends TypeToken<ResponseMsg<Map<String, List<ThreeGoodElementStatistics>>>> {
    final LessonCommentStatisticsHandler owner;

    LessonCommentStatisticsTypeToken(LessonCommentStatisticsHandler owner) {
        this.owner = owner;
    }
}
