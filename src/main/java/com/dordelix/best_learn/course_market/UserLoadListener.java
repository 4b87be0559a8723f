/*
 * Result callback for the user request. A ResponseMsg with a non-null payload is cast to User, set
 * as the application's current user, saved to preferences, and then passed to the
 * OnUserLoadedListener, such as PayConfirmTask.
 */
package com.dordelix.best_learn.course_market;

import com.dordelix.best_learn.StarApplication;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.UserPrefs;

class UserLoadListener implements ResultCallback {
    final ThreeGoodCourseChoose2Activity activity;
    private final ThreeGoodCourseChoose2Activity.OnUserLoadedListener listener;
    UserLoadListener(ThreeGoodCourseChoose2Activity activity, ThreeGoodCourseChoose2Activity.OnUserLoadedListener listener) {
        this.activity = activity;
        this.listener = listener;
    }
    @Override
    public void onResult(String apiName, Object obj, boolean success) {
        // apiName and success are not checked here. A non-ResponseMsg result or a null payload
        // ends with no callback.
        if (obj instanceof ResponseMsg) {
            ResponseMsg responseMsg = (ResponseMsg) obj;
            if (responseMsg.getT() != null) {
                User user = (User) responseMsg.getT();
                // The user is stored and saved before the listener runs, so the listener sees the
                // updated current user.
                StarApplication.getInstance().setCurrentUser(user);
                UserPrefs.saveUser(user, activity.context);
                if (listener != null) {
                    listener.onUserLoaded(user);
                }
            }
        }
    }
}
