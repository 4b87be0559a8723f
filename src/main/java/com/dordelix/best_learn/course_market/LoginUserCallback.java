/*
 * ResultCallback for a user-info request. When the result is a ResponseMsg with a payload, the
 * payload is treated as a User: it becomes the application's current user, is saved through
 * UserPrefs, and is then handed to the optional OnUserLoadedListener, such as PayDialogCallback.
 */
package com.dordelix.best_learn.course_market;

import com.dordelix.best_learn.StarApplication;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.UserPrefs;

/**
 * LoginUserCallback - 加载用户信息的 API 回调监听器。
 * <p>
 * 获取到用户信息时，将用户数据保存到全局应用和本地存储，
 * 然后通知 {@link ThreeGoodCourseChooseActivity.OnUserLoadedListener} 回调。
 * </p>
 */
class LoginUserCallback implements ResultCallback {

    final ThreeGoodCourseChooseActivity activity;
    private final ThreeGoodCourseChooseActivity.OnUserLoadedListener callback;

    /**
     * @param callback 用户加载完成后的回调，可为 null
     */
    LoginUserCallback(ThreeGoodCourseChooseActivity activity, ThreeGoodCourseChooseActivity.OnUserLoadedListener callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onResult(String action, Object result, boolean success) {
        // action and success are never consulted. Any other result type, or a null payload, ends
        // here without calling the listener.
        if (result instanceof ResponseMsg) {
            ResponseMsg r = (ResponseMsg) result;
            if (r.getT() != null) {
                User user = (User) r.getT();
                // The user is stored globally and locally before the listener runs, so the
                // listener sees a user that is already saved.
                StarApplication.getInstance().setCurrentUser(user);
                UserPrefs.saveUser(user, activity.context);
                if (this.callback != null) {
                    this.callback.onUserLoaded(user);
                }
            }
        }
    }

}
