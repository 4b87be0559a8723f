/*
 * On construction, logs in again with the phone and password saved in UserPrefs, with itself
 * registered as the ApiClient's callback. When the login succeeds for a user whose role code
 * contains "4", it shows a centered CustomToast with the flower count and any promise text. The
 * message is prefixed according to mode and wrapped at 12 characters per line.
 */
package com.dordelix.best_learn.util;

import android.content.Context;
import android.view.Gravity;

import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.widget.CustomToast;

public class LoginFlowerListener implements ResultCallback {

	Context context;
	ApiClient client;
	/**
	 * mode picks the prefix: 2 and 3 add a fixed lead-in, and every other value adds none.
	 */
	int mode = 1;

	public LoginFlowerListener(Context context, int mode) {
		super();
		this.context = context;
		this.mode = mode;
		client = new ApiClient(context);
		client.addListener(this);
		User oldUsr = UserPrefs.loadUser(context);
		client.login(oldUsr.getPhone(), oldUsr.getPassword());
	}

	@Override
	public void onResult(String urlKey, Object result, boolean success) {

		User loginUser = (User) result;
		// Only results whose key starts with the login URL template are handled, and only when the
		// login succeeded.
		if (urlKey
				.startsWith("http://client.example/ws/user.do?action=login&phone={phone}&password={password}")
				&& success && loginUser.getRolecode().contains("4")) {
			String promptStr;
			if (!StringUtils.isBlank(loginUser.getHappyPromise())) {
				promptStr = "小朋友,您目前已累计" + loginUser.getFlowers() + "朵红花，"
						+ loginUser.getHappyPromise() + "继续加油哦！";
			} else {
				promptStr = "小朋友,目前您已累计" + loginUser.getFlowers()
						+ "朵小红花,要努力哦！";
			}
			switch (mode) {
			case 1:
				break;
			case 2:
				promptStr = "爱阅读 赏红花!".concat(promptStr);
				break;
			case 3:
				promptStr = "爱思考，赏红花!".concat(promptStr);
				break;
			case 4:
				break;
			default:
				break;
			}
			// wrap the prompt into lines of at most promptMxLength characters
			final int promptMxLength = 12;
			if (promptStr.length() > promptMxLength) {
				StringBuffer sb = new StringBuffer(promptStr.length());
				// Trace for 30 characters: 12 are taken plus a newline, 18 remain; 12 more plus a
				// newline, 6 remain, and the inner branch appends them, giving 12, 12 and 6.
				// Exactly 24 characters leaves the last 12 for the append after the loop.
				while (promptStr.length() > promptMxLength) {
					sb.append(promptStr.substring(0, promptMxLength));
					promptStr = promptStr.substring(promptMxLength);
					sb.append("\n");
					if (promptStr.length() < promptMxLength) {
						sb.append(promptStr);
						promptStr = "";
					}

				}
				promptStr = sb.append(promptStr).toString();
			}

			CustomToast toast = CustomToast.make(context, promptStr);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();

		}
	}

}
