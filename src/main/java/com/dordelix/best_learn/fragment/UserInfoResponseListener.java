/*
 * Handles the user info response. When the result is a ResponseMsg with a payload, that payload
 * becomes the application's current user, is saved to preferences through the fragment's activity,
 * and is passed to the callback if one was given.
 */
package com.dordelix.best_learn.fragment;

import com.dordelix.best_learn.StarApplication;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.UserPrefs;

class UserInfoResponseListener implements ResultCallback {

    final ThreeGoodPackageFragment owner;
    private final ThreeGoodPackageFragment.UserCallback callback;

    UserInfoResponseListener(ThreeGoodPackageFragment owner, ThreeGoodPackageFragment.UserCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResult(String operationCode, Object data, boolean fromCache) {
        // Any other result type, or a missing payload, is ignored and the callback does not run.
        // The payload is cast to User without a check.
        if (data instanceof ResponseMsg) {
            ResponseMsg responseMsg = (ResponseMsg) data;
            if (responseMsg.getT() != null) {
                User user = (User) responseMsg.getT();
                StarApplication.getInstance().setCurrentUser(user);
                UserPrefs.saveUser(user, owner.getActivity());
                if (callback != null) {
                    callback.onUserLoaded(user);
                }
            }
        }
    }
}
