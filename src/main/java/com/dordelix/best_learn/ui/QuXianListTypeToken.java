/*
 * Gson type token that captures the generic type List<QuXianModel>, so a JSON array can be parsed
 * into that list type.
 */
package com.dordelix.best_learn.ui;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.QuXianModel;

import java.util.List;

class QuXianListTypeToken extends TypeToken<List<QuXianModel>> {
    QuXianListTypeToken(LoginActivitybak loginActivitybak) {
        loginActivity = loginActivitybak;
    }

    final LoginActivitybak loginActivity;
}
