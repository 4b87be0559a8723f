/*
 * Reports the result of the exercise word-list request to ExerciseClient, logging each callback
 * under its TAG. A successful body is parsed into a list through ChineseWordListToken and sent
 * with true. On failure, a body with both session markers sends null with false and shows the
 * re-login toast. Otherwise the body is parsed as a ChineseWord, and its BasicData goes out with
 * false.
 */
package com.dordelix.best_learn.api;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.BasicData;
import com.dordelix.best_learn.pojo.ChineseWord;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

import java.util.List;

class FontsHandler extends AsyncHttpResponseHandler {
    private static final String URL_GET_FONTS =
            "http://client.example/ws/exercise.do?action=getfonts&uid={uid}&gradeid={gradeid}&termtype={termtype}&lessonid={lessonid}&unitid={unitid}";

    /**
     * Unlike the other handlers, this one reports to ExerciseClient, whose context field supplies
     * the toast's resources.
     */
    final ExerciseClient listener;

    FontsHandler(ExerciseClient listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(String content) {
        Log.v(ExerciseClient.TAG, "onSuccess");
        // The variable is a raw List; ChineseWordListToken's type alone decides what Gson builds
        // for each element.
        List result = GsonUtil.parseExposed(content, new ChineseWordListToken(this).getType());
        listener.onResult(URL_GET_FONTS, result, true);
    }

    @Override
    public void onFailure(Throwable error, String content) {
        Log.e(ExerciseClient.TAG, "onFailure error : " + error.toString() + " content : " + content);

        if (content != null && content.contains("401") && content.contains("Android Toast")) {
            listener.onResult(URL_GET_FONTS, null, false);
            ToastUtils.showToast(listener.context, listener.context.getResources().getString(R.string.please_login_again));
        } else {
            // the failure body may still carry a word with its basic data
            BasicData basicData = null;
            // Parsed with a plain Class, not a generic token. If word is null, basicData stays
            // null, so the listener gets null with false, as in the session branch.
            ChineseWord word = (ChineseWord)GsonUtil.parseExposed(content, ChineseWord.class);
            if (word != null)
                basicData = word.getBasicDatas();
            listener.onResult(URL_GET_FONTS, basicData, false);
        }
    }
}
