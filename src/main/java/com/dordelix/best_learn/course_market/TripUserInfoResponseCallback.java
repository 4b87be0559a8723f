/*
 * Handles the user-info response for the activity detail screen. A ResponseMsg with a non-null
 * payload is cast to User, set as the application's current user and saved to preferences. It is
 * then passed to the optional UserCallback.
 */
package com.dordelix.best_learn.course_market;

import com.dordelix.best_learn.StarApplication;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.UserPrefs;

class TripUserInfoResponseCallback implements ResultCallback {
    final ThreeGoodFamilyTripActiveDetailActivity activity;
    private final ThreeGoodFamilyTripActiveDetailActivity.UserCallback callback;

    TripUserInfoResponseCallback(ThreeGoodFamilyTripActiveDetailActivity activity, ThreeGoodFamilyTripActiveDetailActivity.UserCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onResult(String action, Object data, boolean fromCache) {
        // Other result types and null payloads are dropped and the UserCallback is not told.
        // Whatever it would do, such as showing the pay dialog in TripPayDialogCallback, does not
        // happen.
        if (data instanceof ResponseMsg) {
            ResponseMsg msg = (ResponseMsg) data;
            if (msg.getT() != null) {
                User user = (User)msg.getT();
                StarApplication.getInstance().setCurrentUser(user);
                UserPrefs.saveUser(user, this.activity.context);

                // The user is already current and saved when the callback runs; a null callback
                // only skips this step.
                if (this.callback != null) {
                    this.callback.onUserLoaded(user);
                }
            }
        }
    }
}
