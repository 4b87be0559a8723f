/*
 * Captures the LimitSetting type so that GsonUtil.parse has a Type to deserialize against.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.LimitSetting;

class LimitSettingTypeToken extends TypeToken<LimitSetting> {
    private LimitSettingHandler handler;

    public LimitSettingTypeToken(LimitSettingHandler handler) {
        super();
        this.handler = handler;
    }
}
