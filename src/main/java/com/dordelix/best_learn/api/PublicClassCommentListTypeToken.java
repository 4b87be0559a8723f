package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.VideoComment;

/**
 * A TypeToken subclass that preserves ResponseMsg<PageBean<VideoComment>> for
 * PublicClassCommentListHandler's parse.
 */
class PublicClassCommentListTypeToken extends TypeToken<ResponseMsg<PageBean<VideoComment>>> {
    final PublicClassCommentListHandler owner;

    PublicClassCommentListTypeToken(PublicClassCommentListHandler owner) {
        this.owner = owner;
    }
}
