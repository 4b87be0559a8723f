/*
 * Sends one synthesis POST for a chunk index and posts the outcome back to the dispatcher's
 * handler. run calls execute, which returns 0 with the parsed response, -1 when the request was
 * cancelled, or an error code. A result of 0 becomes message 2 with the response, -1 posts
 * nothing, and any other code becomes message 3 with the code in arg1 and the request id as the
 * object. The body is either plain JSON or a multipart payload whose first part is JSON and whose
 * second part is audio bytes.
 */
package com.baidu.speechsynthesizer.request;

import android.content.Context;
import android.os.Handler;

import com.baidu.android.common.net.ConnectManager;
import com.baidu.android.common.net.ProxyHttpClient;
import com.baidu.speechsynthesizer.playback.SynthesisResponse;
import com.baidu.speechsynthesizer.publicutility.SpeechLogger;
import com.baidu.speechsynthesizer.utility.ByteArrayUtils;
import com.baidu.speechsynthesizer.utility.ServerUrls;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestThread extends Thread {
	private HttpPost post;
	private Handler handler;
	private Context context;
	private Integer requestId;
	/**
	 * Last text handed to the JSON parser, kept only for error logs.
	 */
	private String rawResponse = "no response";
	/**
	 * Volatile because cancel runs on a different thread than run.
	 */
	private volatile boolean cancelled;
	private SynthesisResponse response;

	public RequestThread(Context context, Integer requestId, HttpEntity entity,
			Handler handler) {
		this.context = context;
		this.requestId = requestId;
		this.post = new HttpPost(ServerUrls.SYNTHESIS_URL);
		this.post.setEntity(entity);
		this.handler = handler;
	}

	@Override
	public void run() {
		int result = execute();
		if (result == -1)
			return;
		if (result == 0) {
			SpeechLogger.logD("request success!");
			sendMessage(2, response);
		} else {
			SpeechLogger.logE("request failed!");
			sendMessageWithArg(3, result, requestId);
		}
	}

	private int execute() {
		 ProxyHttpClient client = new ProxyHttpClient(context,
		 new ConnectManager(context));

		try {
			HttpResponse httpResponse = client.execute(post);
			StatusLine statusLine = httpResponse.getStatusLine();
			if (statusLine == null) {
				SpeechLogger.logE("getStatusLine null");
				// 2998 marks a missing status line; a status other than 200 is returned as the
				// code itself.
				return 2998;
			}
			int statusCode = statusLine.getStatusCode();
			if (statusCode != 200) {
				return statusCode;
			}
			HttpEntity httpEntity = httpResponse.getEntity();
			Header contentType = httpEntity.getContentType();
			if (contentType == null) {
				SpeechLogger.logE("getContentType null");
				// 2999 marks a missing content type; 2002 below marks any unusable body.
				return 2999;
			}
			// A JSON content type carries only status fields; any other type is split as
			// multipart.
			if (contentType.getValue().startsWith("application/json")) {
				response = parseJsonResponse(EntityUtils.toString(httpEntity, "utf-8"));
			} else {
				byte[] responseData = EntityUtils.toByteArray(httpEntity);
				response = parseMultipartResponse(responseData,
						"--BD**TTS++LIB");
			}
			if (response == null) {
				SpeechLogger.logE("get bad response: " + rawResponse);
				return 2002;
			}
			// A server error (non-zero errNo) without data still returns 0 and goes out as message
			// 2; only a zero errNo with no audio is rejected.
			if (response.errNo.intValue() == 0 && response.data == null) {
				SpeechLogger
						.logE("get bad response, please check server response");
				return 2002;
			}
			return 0;
		} catch (ClientProtocolException e) {
			return 2001;
		} catch (IOException e) {
			// An IOException after cancel is the abort itself, so -1 keeps run from posting
			// anything; other IO and protocol failures give 2001.
			if (cancelled)
				return -1;
			return 2001;
		} catch (JSONException e) {
			SpeechLogger.logE("get bad response, expect json, get: "
					+ rawResponse);
			return 2002;
		} finally {
			// The client is closed on every path, including the early returns.
			client.close();
		}
	}

	/**
	 * cancel this request.
	 */
	public void cancel() {
		// The flag is set before aborting, so the abort's exception is already seen as a
		// cancellation.
		cancelled = true;
		post.abort();
	}

	private void sendMessage(int what, Object obj) {
		handler.sendMessage(handler.obtainMessage(what, obj));
	}

	private void sendMessageWithArg(int what, int arg1, Object obj) {
		handler.sendMessage(handler.obtainMessage(what, arg1, 0, obj));
	}

	private SynthesisResponse parseMultipartResponse(byte[] responseData,
			String boundary) throws UnsupportedEncodingException,
			JSONException {
		SynthesisResponse parsedData = null;
		// The separator is "--" followed by the boundary, so with the boundary passed in it reads
		// "----BD**TTS++LIB".
		byte[] sepearateBytes = ("--" + boundary).getBytes("utf-8");
		int firstSeparatorMarker = ByteArrayUtils.indexOf(responseData,
				sepearateBytes, 0);
		if (firstSeparatorMarker < 0) {
			SpeechLogger.logE("firstSeparatorMarker ＝ "
					+ firstSeparatorMarker);
			SpeechLogger.logE("responseData ＝ " + new String(responseData));
			SpeechLogger.logE("boundary ＝ " + new String(boundary));
		} else {
			// Part one lies between the first and second separators and is parsed as JSON; part
			// two, up to a third separator, becomes the audio. A missing first or second separator
			// returns null, and a missing third leaves data null.
			int s = firstSeparatorMarker + sepearateBytes.length;
			int secondSeparatorMarker = ByteArrayUtils.indexOf(responseData,
					sepearateBytes, s);
			if (secondSeparatorMarker < 0) {
				SpeechLogger.logE("secondSeparatorMarker ＝ "
						+ secondSeparatorMarker);
				SpeechLogger.logE("responseData ＝ " + new String(responseData));
				SpeechLogger.logE("boundary ＝ " + new String(boundary));
			} else {
				byte[] firstpartData = ByteArrayUtils.subArray(responseData,
						s, secondSeparatorMarker);
				parsedData = parseJsonResponse(new String(firstpartData, "utf-8"));
				int s2 = secondSeparatorMarker + sepearateBytes.length;
				int thirdSeparatorMarker = ByteArrayUtils.indexOf(responseData,
						sepearateBytes, s2);
				if (thirdSeparatorMarker >= 0) {
					byte[] secondpartData = ByteArrayUtils.subArray(responseData,
							s2, thirdSeparatorMarker);
					parsedData.data = secondpartData;
				}
			}
		}
		return parsedData;
	}

	private SynthesisResponse parseJsonResponse(String responseData)
			throws JSONException {
		rawResponse = responseData;
		SynthesisResponse resp = new SynthesisResponse();
		JSONObject json = new JSONObject(responseData);
		// err_no is read as a string and then as an integer; if non-zero, only errNo and errMsg
		// are set, otherwise sn, idx and percent, with percent defaulting to 0. A missing key
		// throws JSONException, which execute turns into 2002.
		int err_no = Integer.valueOf(json.getString("err_no"));
		if (err_no != 0) {
			resp.errNo = json.getInt("err_no");
			resp.errMsg = json.getString("err_msg");
		} else {
			resp.errNo = json.getInt("err_no");
			resp.sn = json.getString("sn");
			resp.index = json.getInt("idx");
			resp.percent = json.optInt("percent", 0);
			if (resp.percent <= 0) {
				SpeechLogger.logW("server progress may be wrong: 0");
			}
		}
		return resp;
	}
}
