/*
 * OkHttp callback for the publish request. Its methods run off the UI thread, so results go to the
 * activity's resultHandler and views are never touched here.
 */
package com.dordelix.best_learn.course_market;

import android.os.Message;

import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class ResponseCallback implements Callback {

	final PublishThreeGoodHeadActivity activity;
	 ResponseCallback(PublishThreeGoodHeadActivity context) {
		 activity = context;
	 }
	@Override
	public void onResponse(Call call, Response response) throws IOException {
		// Results reach the screen only as resultHandler messages. Code 4 carries the parsed
		// string. Nothing is sent when response.isSuccessful() is false.
		if (response.isSuccessful()) {
			Message msg = new Message();
			msg.what = 4;
			// The body is parsed as ResponseMsg<String> through ResponseStringTypeToken; an
			// exception while reading or parsing leaves before any message is sent.
			ResponseMsg<String> val = (ResponseMsg<String>) GsonUtil.parseExposed(response
					.body().string(), new ResponseStringTypeToken(this)
					.getType());
			msg.obj = val.getT();
			activity.resultHandler.sendMessage(msg);
		}
		
	}
	

	@Override
	public void onFailure(Call call, IOException e) {
		Message msg = new Message();
		// Network failures send code 5, which the handler shows as a publish failure.
		msg.what = 5;
		activity.resultHandler.sendMessage(msg);
	}

}
