package com.dordelix.best_learn.model;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.CryptoUtil;
import com.dordelix.best_learn.util.FormValidator;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;

import java.util.ArrayList;

/**
 * Sends the model's own requests to the app's server and hands every result, its own and those of
 * the clients it uses, on to the registered BusinessResponse listeners.
 */
abstract class BaseModel implements ResultCallback {
	protected Context mContext;
	private AsyncHttpClient httpClient;
	private ArrayList<BusinessResponse> listeners = new ArrayList<BusinessResponse>();
	/** loopj 1.4.4 hands a response to its handler through a weak reference: held here, no answer is lost to a collection. */
	private final ArrayList<ModelResponseHandler> handlers = new ArrayList<ModelResponseHandler>();

	BaseModel(Context context) {
		mContext = context;
		httpClient = ApiClient.applyProxy(new AsyncHttpClient());
		httpClient.setTimeout(300000);
		User user = UserPrefs.loadUser(context);
		if (null != user) {
			String auth = user.getUsername() + ":" + user.getPassword();
			auth = CryptoUtil.encrypt(auth, "AUTH_KEY_PLACEHOLDER");
			httpClient.addHeader("auth", auth);
		}
	}

	public void addResponseListener(BusinessResponse listener) {
		if (!listeners.contains(listener))
			listeners.add(listener);
	}

	public void removeResponseListener(BusinessResponse listener) {
		listeners.remove(listener);
	}

	@Override
	public void onResult(String url, Object result, boolean success) {
		for (BusinessResponse listener : listeners) {
			listener.OnMessageResponse(url, result, success);
		}
	}

	void get(String url, ModelResponseHandler handler) {
		if (!FormValidator.isNetworkAvailable(mContext)) {
			ToastUtils.showToast(mContext, mContext.getResources().getString(
					R.string.tip_current_has_no_net_work));
		} else {
			handlers.add(handler);
			httpClient.get(url, handler);
		}
	}

	void post(String url, RequestParams params, ModelResponseHandler handler) {
		if (!FormValidator.isNetworkAvailable(mContext)) {
			ToastUtils.showToast(mContext, mContext.getResources().getString(
					R.string.tip_current_has_no_net_work));
		} else {
			handlers.add(handler);
			httpClient.post(url, params, handler);
		}
	}
}
