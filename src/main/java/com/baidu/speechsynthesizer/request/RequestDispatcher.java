/*
 * Issues the HTTP requests that fetch synthesized audio chunk by chunk for a SpeechAudioQueue. All
 * scheduling runs on one HandlerThread: message 1 starts a RequestThread for the next needed
 * index, 2 hands a parsed response to the queue, and 3 reports an error code to the listener. The
 * first dispatch starts that thread, whose looper setup creates the handler, gives it to the queue
 * and sends the first 1; later dispatches send 1 directly. setText must come before dispatch,
 * since the first request carries the text.
 */
package com.baidu.speechsynthesizer.request;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.baidu.speechsynthesizer.config.SynthesisParams;
import com.baidu.speechsynthesizer.playback.SpeechAudioQueue;
import com.baidu.speechsynthesizer.playback.SpeechListener;
import com.baidu.speechsynthesizer.playback.SynthesisResponse;
import com.baidu.speechsynthesizer.publicutility.SpeechLogger;
import com.baidu.speechsynthesizer.utility.DeviceIdProvider;
import com.baidu.speechsynthesizer.utility.TokenProvider;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;

public class RequestDispatcher {
	Context context;
	Handler handler;
	SpeechListener listener;
	SpeechAudioQueue audioQueue;
	ArrayList<RequestThread> requests;
	private DispatcherThread dispatcherThread;
	/**
	 * Indices already requested, so a chunk still in flight is not requested twice.
	 */
	Set<Integer> indexSet;
	private String text;
	private SynthesisParams params;

	public RequestDispatcher(Context context, SynthesisParams params,
			SpeechAudioQueue audioQueue, SpeechListener listener) {
		this.context = context;
		this.params = params;
		this.audioQueue = audioQueue;
		this.listener = listener;
		reset();
	}

	@SuppressLint("NewApi")
	public void reset() {
		text = "";
		if (indexSet == null) {
			indexSet = new TreeSet<Integer>();
		} else {
			synchronized (indexSet) {
				indexSet.clear();
			}
		}
		if (requests == null) {
			requests = new ArrayList<RequestThread>();
		} else {
			// In-flight requests are aborted before the list is cleared; their resulting IO
			// failures count as cancellation and post nothing.
			cancelAll();
			synchronized (requests) {
				requests.clear();
			}
		}
	}

	public void setText(String text) {
		this.text = text;
	}

	public void dispatch() {
		if (dispatcherThread == null) {
			dispatcherThread = new DispatcherThread("RequestDispatcherThread");
			dispatcherThread.start();
		} else {
			// The looper thread already exists, so the new text starts with a request for the
			// first missing index, which after reset is 1.
			handler.sendEmptyMessage(1);
		}
	}

	public void cancelAll() {
		synchronized (requests) {
			for (RequestThread thread : requests) {
				thread.cancel();
			}
		}
	}

	final HttpEntity buildRequestEntity(int index, String sn) {
		List<NameValuePair> formparams = new ArrayList<NameValuePair>();
		formparams.add(new BasicNameValuePair("sn", sn));
		formparams.add(new BasicNameValuePair("idx", String.valueOf(index)));
		HttpEntity entity = null;
		String charset="utf-8";
		String cod = (String) params.getParams().get("cod");
		// params must hold cod: "0" selects GB18030, "1" selects Big5 and anything else UTF-8, and
		// the same charset encodes both the text and the form body.
		if (cod.equals("0")) {
			charset = "gb18030";
		} else if (cod.equals("1")) {
			charset = "big5";
		}
		// Only index 1 sends the text and settings, while later requests carry just sn and idx;
		// the text is URL-encoded here and encoded again by the form entity, and an encoding
		// failure reports status 1006 and returns null.
		if (index == 1) { // adding extra information for the fisrt request
			try {
				formparams.add(new BasicNameValuePair("tex", URLEncoder.encode(
						text, charset)));
			} catch (UnsupportedEncodingException e) {
				listener.onStatus(audioQueue, 1006);
				e.printStackTrace();
				return entity;
			}
			formparams.add(new BasicNameValuePair("ctp", "10"));
			formparams.add(new BasicNameValuePair("cuid", DeviceIdProvider.getDeviceId(context)));
			formparams
					.add(new BasicNameValuePair("ver", "A1.1.3-15081+"));
			formparams.addAll(buildParams(params.getParams()));
		}
		StringBuffer sb = new StringBuffer();
		// Params are logged only at log level 1 or higher, with tok masked.
		if (SpeechLogger.getLogLevel() >= 1) {
			for (NameValuePair pair : formparams) {
				sb.append(pair.getName());
				sb.append("=");
				// the access token is not written to the log
				sb.append("tok".equals(pair.getName()) ? "***" : pair.getValue());
				sb.append(",");
			}
		}
		SpeechLogger.logI("request params: " + sb);
		try {
			entity = new UrlEncodedFormEntity(formparams, charset);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			entity = null;
		}
		return entity;
	}

	private List<NameValuePair> buildParams(Map<String, String> params) {
		List<NameValuePair> formparams = new ArrayList<NameValuePair>();
		// A token is added only when params has no pdt key; all params follow it, so a tok inside
		// params is sent too.
		if (!params.containsKey("pdt")) {
			formparams.add(new BasicNameValuePair("tok", TokenProvider.getInstance(context).getToken()));
		}
		for (String key : params.keySet()) {
			formparams.add(new BasicNameValuePair(key, params.get(key)));
		}
		return formparams;
	}

	
	class DispatcherThread extends HandlerThread {

		public DispatcherThread(String name) {
			super(name);
		}

		@Override
		protected void onLooperPrepared() {
			super.onLooperPrepared();
			handler = new Handler(getLooper()) {
				@Override
				public void handleMessage(Message msg) {
					switch (msg.what) {
					case 1: {
						// request the first chunk index that is neither requested nor received
						int index;
						synchronized (indexSet) {
							// Locking indexSet makes choosing and recording the index one step:
							// received {1} and requested {1,2} give 3.
							index = audioQueue.firstMissingIndex(indexSet);
							indexSet.add(index);
						}
						// The handler is given to the thread so its result comes back as message 2
						// or 3 on this looper.
						RequestThread request = new RequestThread(context, index,
								buildRequestEntity(index, audioQueue.getSessionId()), this);
						synchronized (requests) {
							requests.add(request);
						}
						request.start();
						break;
					}
					case 2:
						audioQueue.onResponseData((SynthesisResponse) msg.obj);
						break;
					case 3:
						// arg1 carries the error code computed by RequestThread.
						listener.onStatus(audioQueue, msg.arg1);
						break;
					}
				}
			};
			audioQueue.setHandler(handler);
			handler.sendEmptyMessage(1);
		}

	}
}
