/*
 * Result callback for a user reload request. When the result is a ResponseMsg with a non-null
 * payload, the payload is cast to User. That user becomes the application's current user, is saved
 * to preferences, and is then passed to the wrapped UserCallback if one is set.
 */
package com.dordelix.best_learn.course_market;

import com.dordelix.best_learn.StarApplication;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.UserPrefs;

/** Stores the refreshed user and passes it on. */
class ThreeGoodSecretPackageChooseUserCallback implements ResultCallback {
    final ThreeGoodSecretPackageChooseActivity activity;
    private final ThreeGoodSecretPackageChooseActivity.UserCallback callback;

    ThreeGoodSecretPackageChooseUserCallback(ThreeGoodSecretPackageChooseActivity host, ThreeGoodSecretPackageChooseActivity.UserCallback cb) {
        activity = host;
        callback = cb;
    }

    @Override
    public void onResult(String tag, Object result, boolean success) {
        // A result of any other type, or a null payload, stops here without calling the callback,
        // so the chained UserCallback step does not run.
        if (result instanceof ResponseMsg) {
            ResponseMsg response = (ResponseMsg) result;
            if (response.getT() != null) {
                User t = (User) response.getT();
                StarApplication.getInstance().setCurrentUser(t);
                UserPrefs.saveUser(t, activity.context);
                if (callback != null) {
                    callback.onUserLoaded(t);
                }
            }
        }
    }
}
