/*
 * Parses the music-mode list into a PageBean<MusicMode> and passes it to ApiClient under
 * ApiUrls.MUSIC_LIST_URL. Failures pass null and false, with a re-login toast for a 401 body.
 */
package com.dordelix.best_learn.api;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.ApiUrls;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.MusicMode;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class MusicModeListHandler extends AsyncHttpResponseHandler {

	final ApiClient callback;

	MusicModeListHandler(ApiClient host) {
		callback = host;
	}

	@Override
	public void onSuccess(String content) {
		Log.v(ApiClient.TAG, "onSuccess");
		PageBean<MusicMode> mode = (PageBean<MusicMode>) GsonUtil.parseExposed(content, new MusicModeListType(this).getType());
		// The body is a bare PageBean with no ResponseMsg wrapper or code. Every HTTP success is
		// therefore reported as true, even when the parse result is null.
		callback.onResult(ApiUrls.MUSIC_LIST_URL, mode, true);
	}

	@Override
	public void onFailure(Throwable e, String content) {
		if (content != null && content.contains("401") && content.contains("Android Toast")) {
			callback.onResult(ApiUrls.MUSIC_LIST_URL, null, false);
			ToastUtils.showToast(callback.context, callback.context.getResources().getString(R.string.please_login_again));
		} else {
			callback.onResult(ApiUrls.MUSIC_LIST_URL, null, false);
		}
	}

}
