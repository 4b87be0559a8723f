/*
 * A Gson TypeToken subclass fixed to ResponseMsg<PageBean<ConsolidatePaperInfo>>, so getType()
 * returns the full nested type for parsing; owner holds the page handler that created it.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ConsolidatePaperInfo;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;

class DownloadedPapersPageTypeToken extends TypeToken<ResponseMsg<PageBean<ConsolidatePaperInfo>>> {
    final DownloadedPapersPageHandler owner;

    DownloadedPapersPageTypeToken(DownloadedPapersPageHandler owner) {
        this.owner = owner;
    }
}
