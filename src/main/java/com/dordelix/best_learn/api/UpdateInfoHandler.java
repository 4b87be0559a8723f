/*
 * Turns the reply to the update-info request into one ApiClient.onResult call keyed by that
 * request's URL string. The body parses straight into UpdateInfo, with no response wrapper and no
 * code check. A parsed object goes out with true. A null parse or any onFailure call sends null
 * with false.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.pojo.UpdateInfo;
import com.dordelix.best_learn.util.GsonUtil;

class UpdateInfoHandler extends AsyncHttpResponseHandler{
	ApiClient presenter;
	UpdateInfoHandler(ApiClient presenter){
		this.presenter = presenter;
	}
	@Override
	public void onSuccess(String content) {

		UpdateInfo updateInfo = GsonUtil.<UpdateInfo> parseExposed(content, new UpdateInfoType().getType());
		if (updateInfo == null) {
			presenter.onResult("http://client.example/updateyxh.php",null, false);
			return;
		}

		presenter.onResult("http://client.example/updateyxh.php", updateInfo,true);
	}

	@Override
	public void onFailure(Throwable error, String content) {

		if (content != null) {
			if (content.contains("401")) {
				if (content.contains("Android Toast")) {
					presenter.onResult("http://client.example/updateyxh.php",null, false);
					return;
				}
			}
		}

		presenter.onResult("http://client.example/updateyxh.php",null, false);

	}
}
