/*
 * Handles the user-info response. When the data is a ResponseMsg with a non-null payload, it sets
 * that User as the application's current user, saves it through UserPrefs and then passes it to
 * the callback if one is set. Any other result is ignored, and the success flag is not checked.
 */
package com.dordelix.best_learn.fragment;

import com.dordelix.best_learn.StarApplication;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.UserPrefs;

class UserInfoResponseHandler implements ResultCallback {
    final GoodTeacherRecommendFragment fragment;
    private final GoodTeacherRecommendFragment.UserCallback callback;

    UserInfoResponseHandler(GoodTeacherRecommendFragment fragment, GoodTeacherRecommendFragment.UserCallback callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onResult(String method, Object data, boolean success) {
        if (data instanceof ResponseMsg) {
            ResponseMsg response = (ResponseMsg) data;
            if (response.getT() != null) {
                // The payload is cast to User; a payload of another type throws
                // ClassCastException.
                User currentUser = (User) response.getT();
                StarApplication.getInstance().setCurrentUser(currentUser);
                // Saving comes before the callback, so code run by the callback that reloads the
                // user from UserPrefs sees the new values.
                UserPrefs.saveUser(currentUser, fragment.getActivity());
                if (callback != null) {
                    callback.onUserLoaded(currentUser);
                }
            }
        }
    }
}
