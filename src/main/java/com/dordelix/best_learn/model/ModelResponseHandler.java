package com.dordelix.best_learn.model;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.pojo.BasicData;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;

import java.lang.reflect.Type;

/**
 * Parses an answer {"code":..,"msg":..,"t":..} and reports it under the request's template. Code
 * 1000 is success. On success the result is, by mode, the payload t, the whole ResponseMsg, the
 * message, or the raw body; on failure it is the server's message (null when there is none).
 */
class ModelResponseHandler extends AsyncHttpResponseHandler {
	static final int PAYLOAD = 0;
	static final int WHOLE = 1;
	static final int MESSAGE = 2;
	static final int RAW = 3;

	final BaseModel owner;
	private final String tag;
	private final Type type;
	private final int mode;

	ModelResponseHandler(BaseModel owner, String tag, Type type, int mode) {
		this.owner = owner;
		this.tag = tag;
		this.type = type;
		this.mode = mode;
	}

	@Override
	public void onSuccess(String content) {
		if (mode == RAW) {
			BasicData data = GsonUtil.parseExposed(content, BasicData.class);
			if (data != null && data.getCode() == 1000) {
				owner.onResult(tag, content, true);
			} else {
				owner.onResult(tag, data != null ? data.getMsg() : null, false);
			}
			return;
		}
		ResponseMsg<?> msg = GsonUtil.parseWithDates(content, type);
		if (msg != null && msg.getCode() == 1000) {
			if (mode == WHOLE) {
				owner.onResult(tag, msg, true);
			} else if (mode == MESSAGE) {
				owner.onResult(tag, msg.getMsg(), true);
			} else {
				owner.onResult(tag, msg.getT(), true);
			}
		} else {
			owner.onResult(tag, msg != null ? msg.getMsg() : null, false);
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		owner.onResult(tag, null, false);
	}
}
