/*
 * OkHttp callback for the trip-evaluation upload, which reports its result to the activity's
 * handler. A successful HTTP status makes it parse the body as ResponseMsg<String> and send code 4
 * with the payload. A failed status or a network error sends code 5 instead. Messages go through
 * the handler because OkHttp calls back on a background thread.
 */
package com.dordelix.best_learn.course_market;

import android.os.Message;

import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class UploadCallback3 implements Callback {

	/**
	 * activity
	 */
	final ThreeGoodMyTripEvaluateActivity activity;

	/**
	 * 构造函数，可实例化该UploadCallback3类
	 * @param activity  ThreeGoodMyTripEvaluateActivity实例对象
	 * */
	UploadCallback3(ThreeGoodMyTripEvaluateActivity activity) {
		this.activity = activity;
	}

	/**
	 * 处理请求的响应，按结果向handler发送消息
	 */
	@Override
	public void onResponse(Call call, Response response) throws IOException {
		//判断请求是否成功
		if (response.isSuccessful()) {
			// isSuccessful() means a 2xx status. The body can be read only once, and the TypeToken
			// keeps the String type argument for Gson.
			ResponseMsg<String> message = (ResponseMsg<String>) GsonUtil.parseExposed(
					response.body().string(), new ResponseMsgTypeToken(this).getType());
			//实例化Message信息
			Message msg = new Message();
			//消息类型存进msg中
			msg.what = 4;
			//消息存进msg中
			msg.obj = message.getT();
			//发送消息
			activity.handler.sendMessage(msg);
		} else {
			//实例化Message信息
			Message msg = new Message();
			//消息类型存进msg中
			msg.what = 5;
			//发送消息
			activity.handler.sendMessage(msg);
		}
	}

	/**
	 * 请求数据失败时调用该方法
	 * */
	@Override
	public void onFailure(Call call, IOException e) {
		//实例化Message信息
		Message msg = new Message();
		//消息类型存进msg中
		msg.what = 5;
		//发送消息
		activity.handler.sendMessage(msg);
	}
}
