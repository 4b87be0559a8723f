/*
 * Handles the getwords exercise reply for ExerciseClient rather than ApiClient, logging each
 * callback under ExerciseClient.TAG. It parses the body straight into a raw List via
 * EnglishWordListTypeToken, with no ResponseMsg wrapper and no code check. On failure it parses
 * the error body as BasicData, which every failure path passes on.
 */
package com.dordelix.best_learn.api;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.BasicData;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

import java.util.List;

class WordsHandler extends AsyncHttpResponseHandler {

	final ExerciseClient client;

	WordsHandler(ExerciseClient client) {
		this.client = client;
	}

	@Override
	public void onSuccess(String content) {
		Log.v(ExerciseClient.TAG, "onSuccess");
		// Success always reports true, even when parsing yields null, since no check follows.
		List words = (List) GsonUtil.parseExposed(content,
				new EnglishWordListTypeToken(this).getType());
		client.onResult("http://client.example/ws/exercise.do?action=getwords&uid={uid}&gradeid={gradeid}&termtype={termtype}&lessonid={lessonid}&unitid={unitid}", words, true);

	}

	@Override
	public void onFailure(Throwable error, String content) {
		Log.e(ExerciseClient.TAG,"onFailure error : " + error.toString() + " content : " + content);
		
		// BasicData is parsed before content is null-checked, so the same result reaches whichever
		// branch runs. Only the branch with both "401" and the marker adds the toast.
		BasicData basicData = (BasicData) GsonUtil.parseExposed(content,
				new BasicDataType(this).getType());
		if (content != null) {
			// a 401 with the toast marker means the session has expired
			if (content.contains("401")
					&& content.contains("Android Toast")) {
				client.onResult("http://client.example/ws/exercise.do?action=getwords&uid={uid}&gradeid={gradeid}&termtype={termtype}&lessonid={lessonid}&unitid={unitid}", basicData, false);
				ToastUtils.showToast(client.context,
						client.context.getResources()
								.getString( R.string.please_login_again));
			} else {
				client.onResult("http://client.example/ws/exercise.do?action=getwords&uid={uid}&gradeid={gradeid}&termtype={termtype}&lessonid={lessonid}&unitid={unitid}", basicData, false);
			}
		} else {
			client.onResult("http://client.example/ws/exercise.do?action=getwords&uid={uid}&gradeid={gradeid}&termtype={termtype}&lessonid={lessonid}&unitid={unitid}", basicData, false);
		}

	}
}
