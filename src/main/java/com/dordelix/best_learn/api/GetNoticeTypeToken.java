package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.Notice;
import com.dordelix.best_learn.pojo.ResponseMsg;

/**
 * Preserves ResponseMsg<Notice> as a runtime type via TypeToken subclassing, for
 * GetNoticeHandler's parse.
 */
class GetNoticeTypeToken extends TypeToken<ResponseMsg<Notice>> {
    final GetNoticeHandler owner;

    GetNoticeTypeToken(GetNoticeHandler owner) {
        this.owner = owner;
    }
}
