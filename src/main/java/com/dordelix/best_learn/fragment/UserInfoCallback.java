/*
 * Receives the user info response. When it is a ResponseMsg carrying a user, stores that user as
 * the application's current user, saves it to preferences and passes it to the UserCallback if one
 * was given. The url and ok flag are ignored, and a null payload or any other type does nothing.
 */
package com.dordelix.best_learn.fragment;

import com.dordelix.best_learn.StarApplication;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.UserPrefs;

/**
 * 用户信息回调
 */
class UserInfoCallback implements ResultCallback {
    final ThreeGoodPackageFragment2 fragment;
    private final ThreeGoodPackageFragment2.UserCallback callback;

    UserInfoCallback(ThreeGoodPackageFragment2 fragment, ThreeGoodPackageFragment2.UserCallback callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onResult(String url, Object data, boolean ok) {
        if (data instanceof ResponseMsg) {
            ResponseMsg resp = (ResponseMsg) data;
            if (resp.getT() != null) {
                User user = (User) resp.getT();
                StarApplication.getInstance().setCurrentUser(user);
                UserPrefs.saveUser(user, fragment.getActivity());
                if (callback != null) {
                    callback.onUserLoaded(user);
                }
            }
        }
    }
}
