/*
 * Handles the getMoreOrgs2 reply, a page of OrgClasses requested by page number and coordinates,
 * and reports it to ApiClient.onResult under one fixed template. The body is parsed through
 * MoreOrgsPageToken. A message with code 1000 delivers the page; any other parsed message delivers
 * its text. Transport failures deliver null, toasting a re-login prompt when the 401 marker is
 * present.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.OrgClasses;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class MoreOrgsHandler extends AsyncHttpResponseHandler {

	final ApiClient client;

	MoreOrgsHandler(ApiClient client) {
		this.client = client;
	}

	@Override
	public void onSuccess(String content) {
		// A new MoreOrgsPageToken per reply supplies the nested generic type. The resulting object
		// is cast unchecked to the declared type.
		ResponseMsg<PageBean<OrgClasses>> msg = (ResponseMsg<PageBean<OrgClasses>>) GsonUtil.parseExposed(content,
				new MoreOrgsPageToken(this).getType());
		// Both msg != null and code 1000 must hold. A null msg takes the else branch and reports
		// null rather than calling getMsg().
		if (msg != null && msg.getCode() == 1000) {
			client.onResult("http://client.example/ws/trainLesson.do?action=getMoreOrgs2&pageNumber={pageNumber}&longitude={longitude}&latitude={latitude}", msg.getT(), true);
		} else {
			client.onResult("http://client.example/ws/trainLesson.do?action=getMoreOrgs2&pageNumber={pageNumber}&longitude={longitude}&latitude={latitude}", msg != null ? msg.getMsg() : null, false);
		}

	}

	@Override
	public void onFailure(Throwable error, String content) {
		// Every failure branch reports null with false. The toast is extra and needs both "401"
		// and "Android Toast" as substrings.
		if (content != null) {
			// a 401 with the toast marker means the session has expired
			if (content.contains("401")
					&& content.contains("Android Toast")) {
				client.onResult("http://client.example/ws/trainLesson.do?action=getMoreOrgs2&pageNumber={pageNumber}&longitude={longitude}&latitude={latitude}", null, false);
				ToastUtils.showToast(client.context,
						client.context.getResources()
								.getString(R.string.please_login_again));
			} else {
				client.onResult("http://client.example/ws/trainLesson.do?action=getMoreOrgs2&pageNumber={pageNumber}&longitude={longitude}&latitude={latitude}", null, false);
			}
		} else {
			client.onResult("http://client.example/ws/trainLesson.do?action=getMoreOrgs2&pageNumber={pageNumber}&longitude={longitude}&latitude={latitude}", null, false);
		}

	}

}
