/*
 * A Gson TypeToken subclass of ResponseMsg<PageBean<ConsolidatePaperInfo>> whose getType() keeps
 * the nested generic arguments; owner refers back to the creating handler.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ConsolidatePaperInfo;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;

class DownloadedPapersTypeToken extends TypeToken<ResponseMsg<PageBean<ConsolidatePaperInfo>>> {
    final DownloadedPapersHandler owner;

    DownloadedPapersTypeToken(DownloadedPapersHandler owner) {
        this.owner = owner;
    }
}
