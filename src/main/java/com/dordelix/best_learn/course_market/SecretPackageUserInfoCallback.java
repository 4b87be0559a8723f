/*
 * Handles the reply of a user-info request. When the reply carries a user, that user becomes the
 * application's current user, is saved to the user prefs, and is then handed to the optional
 * UserCallback.
 */
package com.dordelix.best_learn.course_market;

import com.dordelix.best_learn.StarApplication;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.UserPrefs;

/** Stores the refreshed user and passes it on. */
class SecretPackageUserInfoCallback implements ResultCallback {
    final ThreeGoodSecretPackageActivity activity;
    private final ThreeGoodSecretPackageChooseActivity.UserCallback callback;

    SecretPackageUserInfoCallback(ThreeGoodSecretPackageActivity host, ThreeGoodSecretPackageChooseActivity.UserCallback cb) {
        activity = host;
        callback = cb;
    }

    @Override
    public void onResult(String tag, Object result, boolean success) {
        // The tag and the success flag are not checked. A reply that is not a ResponseMsg, or that
        // has no payload, is dropped without notice.
        if (result instanceof ResponseMsg) {
            ResponseMsg response = (ResponseMsg) result;
            if (response.getT() != null) {
                // The payload must be a User, or this cast throws.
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
