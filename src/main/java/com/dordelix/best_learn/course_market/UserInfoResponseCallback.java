/*
 * Result callback for a user info request: when the data is a ResponseMsg holding a user, it makes
 * that user the application's current user, saves it through UserPrefs, and passes it to the
 * callback if one was given.
 */
package com.dordelix.best_learn.course_market;

import com.dordelix.best_learn.StarApplication;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.UserPrefs;

class UserInfoResponseCallback implements ResultCallback {
    final CoursePackageFragment parent;
    private final ThreeGoodSecretPackageChooseActivity.UserCallback callback;

    UserInfoResponseCallback(CoursePackageFragment fragment, ThreeGoodSecretPackageChooseActivity.UserCallback callback) {
        this.parent = fragment;
        this.callback = callback;
    }

    @Override
    public void onResult(String action, Object data, boolean success) {
        // The success flag is not read; other data types or a null payload change nothing and the
        // callback is not called.
        if (data instanceof ResponseMsg) {
            ResponseMsg response = (ResponseMsg) data;
            if (response.getT() != null) {
                User user = (User) response.getT();
                StarApplication.getInstance().setCurrentUser(user);
                UserPrefs.saveUser(user, parent.context);
                if (callback != null) {
                    callback.onUserLoaded(user);
                }
            }
        }
    }
}
