/*
 * A Gson TypeToken subclass fixed to ResponseMsg<PageBean<ConsolidatePaperInfo>>, so getType()
 * keeps the nested type; owner points back to the handler.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ConsolidatePaperInfo;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;

class KnowledgePapersTypeToken extends TypeToken<ResponseMsg<PageBean<ConsolidatePaperInfo>>> {
    final KnowledgePapersHandler owner;

    KnowledgePapersTypeToken(KnowledgePapersHandler owner) {
        this.owner = owner;
    }
}
