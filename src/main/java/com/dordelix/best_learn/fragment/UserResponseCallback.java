/*
 * Applies a user returned by an API call. If the result is a ResponseMsg with a non-null payload,
 * the handler casts the payload to User, sets it as the application's current user and saves it to
 * prefs. Then it passes the user to the optional callback. The success flag is not checked, and
 * any other result is ignored.
 */
package com.dordelix.best_learn.fragment;

import com.dordelix.best_learn.StarApplication;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.UserPrefs;

class UserResponseCallback implements ResultCallback {

    final CoursePackageFragment2 parent;
    private final CoursePackageFragment2.UserCallback callback;

    UserResponseCallback(CoursePackageFragment2 coursePackageFragment2, CoursePackageFragment2.UserCallback callback) {
        this.parent = coursePackageFragment2;
        this.callback = callback;
    }

    @Override
    public void onResult(String method, Object resObj, boolean success) {
        if (resObj instanceof ResponseMsg) {
            ResponseMsg msg = (ResponseMsg) resObj;
            if (msg.getT() != null) {
                // Any non-null payload that is not a User throws ClassCastException here.
                User receivedUser = (User) msg.getT();
                // The user is stored in the application and in prefs before the callback runs.
                StarApplication.getInstance().setCurrentUser(receivedUser);
                UserPrefs.saveUser(receivedUser, parent.getActivity());
                if (null != callback) {
                    callback.onUserLoaded(receivedUser);
                }
            }
        }
    }
}
