package com.dordelix.best_learn.dialog;

import com.dordelix.best_learn.StarApplication;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.UserPrefs;

/**
 * Handles the user-info response requested by PayTypeDialog.show(): when the result is a
 * ResponseMsg with a payload, it stores that User as the application's current user and in
 * preferences.
 */
class UserRefreshCallback implements ResultCallback {

    private final PayTypeDialog host;

    UserRefreshCallback(PayTypeDialog host) {
        this.host = host;
    }

    @Override
    public void onResult(String url, Object result, boolean isSuccess) {
        // The url and isSuccess arguments are not read; only the result's type and payload decide
        // whether anything is stored.
        if (result instanceof ResponseMsg) {
            ResponseMsg rm = (ResponseMsg) result;
            if (null != rm.getT()) {
                User user = (User) rm.getT();
                // setDeduction reads this cached user, so balances update for price refreshes that
                // happen after this call.
                StarApplication.getInstance().setCurrentUser(user);
                UserPrefs.saveUser(user, host.context);
            }
        }
    }
}
