/*
 * Handles a user-loading response. When the data is a ResponseMsg with a non-null payload, that
 * payload is cast to User, set as the application's current user, saved to preferences, and passed
 * to the optional callback. The path and success flag are not checked; only the data type and the
 * payload decide.
 */
package com.dordelix.best_learn.fragment;

import com.dordelix.best_learn.StarApplication;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.UserPrefs;

class UserLoginCallback implements ResultCallback {
    final CoursePackageFragment fragment;
    private final CoursePackageFragment.UserCallback callback;

    UserLoginCallback(CoursePackageFragment fragment, CoursePackageFragment.UserCallback callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onResult(String path, Object data, boolean success) {
        if (data instanceof ResponseMsg) {
            ResponseMsg msg = (ResponseMsg) data;
            if (msg.getT() != null) {
                User user = (User) msg.getT();
                StarApplication.getInstance().setCurrentUser(user);
                UserPrefs.saveUser(user, fragment.getActivity());
                if (callback != null) {
                    callback.onUserLoaded(user);
                }
            }
        }
    }
}
