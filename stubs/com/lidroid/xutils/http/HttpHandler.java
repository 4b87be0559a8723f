// Stand-in replacement for xUtils 2's HttpHandler, written from this app's callers: one request of
// HttpUtils, run over HttpURLConnection (which honours the http.proxyHost/http.proxyPort system
// properties) on a background thread, with its callbacks posted to the main looper. cancel() stops
// it and drops the callbacks not yet delivered.
package com.lidroid.xutils.http;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;

public class HttpHandler<T> implements Runnable {
	private static final int TIMEOUT = 15000;
	private static final long PROGRESS_INTERVAL = 100;

	private final String method;
	private final String url;
	private final RequestParams params;
	private final String target;
	private final boolean autoResume;
	private final boolean autoRename;
	private final RequestCallBack<T> callBack;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private volatile boolean cancelled;
	private long lastProgress;

	public HttpHandler(String method, String url, RequestParams params, String target, boolean autoResume,
			boolean autoRename, RequestCallBack<T> callBack) {
		this.method = method;
		this.url = url;
		this.params = params;
		this.target = target;
		this.autoResume = autoResume;
		this.autoRename = autoRename;
		this.callBack = callBack;
	}

	/**
	 * Only sets a flag, which is checked between buffers in copy and before each posted callback,
	 * so a connect or read that is blocked runs on until its timeout. No callback reports the
	 * cancel in this stub, unlike xUtils, which aborts the request and calls the callback's
	 * onCancelled.
	 */
	public void cancel() {
		cancelled = true;
	}

	@Override
	public void run() {
		post(() -> callBack.onStart());
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setRequestMethod(method);
			File file = target == null ? null : new File(target);
			long existing = file != null && autoResume && file.exists() ? file.length() : 0;
			if (existing > 0) {
				conn.setRequestProperty("Range", "bytes=" + existing + "-");
			}
			if (params != null) {
				for (String[] header : params.headers) {
					conn.setRequestProperty(header[0], header[1]);
				}
				if (!params.bodyParams.isEmpty()) {
					writeMultipart(conn);
				}
			}
			int code = conn.getResponseCode();
			if (code == 416 && existing > 0) {
				// Nothing is left to fetch: the file was already complete.
				succeed(file);
				return;
			}
			if (code >= 300) {
				String message = code + " " + conn.getResponseMessage();
				fail(new HttpException(message), message);
				return;
			}
			long length = conn.getContentLengthLong();
			InputStream in = conn.getInputStream();
			if (file == null) {
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				copy(in, body, 0, length, false);
				succeed(new String(body.toByteArray(), charset(conn.getContentType())));
				return;
			}
			boolean append = existing > 0 && code == 206;
			File parent = file.getAbsoluteFile().getParentFile();
			if (parent != null) {
				parent.mkdirs();
			}
			OutputStream out = new FileOutputStream(file, append);
			try {
				long start = append ? existing : 0;
				copy(in, out, start, length < 0 ? -1 : start + length, false);
			} finally {
				out.close();
			}
			if (autoRename) {
				file = rename(file, conn.getHeaderField("Content-Disposition"));
			}
			succeed(file);
		} catch (IOException e) {
			// Any I/O error goes straight to onFailure with no retry in this stub, unlike xUtils
			// HttpUtils, which by default retries a failed request a few times first.
			fail(new HttpException(e), e.getMessage() != null ? e.getMessage() : e.toString());
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private void writeMultipart(HttpURLConnection conn) throws IOException {
		String boundary = "----xutils" + Long.toHexString(System.nanoTime());
		List<Object> parts = new ArrayList<Object>();
		for (Object[] param : params.bodyParams) {
			String head = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + param[0] + "\"";
			if (param[1] instanceof File) {
				File file = (File) param[1];
				parts.add(head + "; filename=\"" + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n");
				parts.add(file);
				parts.add("\r\n");
			} else {
				parts.add(head + "\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n" + param[1] + "\r\n");
			}
		}
		parts.add("--" + boundary + "--\r\n");
		long total = 0;
		for (int i = 0; i < parts.size(); i++) {
			if (parts.get(i) instanceof String) {
				parts.set(i, ((String) parts.get(i)).getBytes("UTF-8"));
				total += ((byte[]) parts.get(i)).length;
			} else {
				total += ((File) parts.get(i)).length();
			}
		}
		conn.setDoOutput(true);
		conn.setFixedLengthStreamingMode(total);
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		OutputStream out = conn.getOutputStream();
		try {
			long current = 0;
			for (Object part : parts) {
				if (part instanceof File) {
					InputStream in = new FileInputStream((File) part);
					try {
						current = copy(in, out, current, total, true);
					} finally {
						in.close();
					}
				} else {
					out.write((byte[]) part);
					current += ((byte[]) part).length;
				}
			}
			progress(total, current, true, true);
		} finally {
			out.close();
		}
	}

	private long copy(InputStream in, OutputStream out, long current, long total, boolean uploading)
			throws IOException {
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) != -1) {
			if (cancelled) {
				throw new IOException("cancelled");
			}
			out.write(buffer, 0, n);
			current += n;
			progress(total, current, uploading, false);
		}
		if (!uploading) {
			progress(total, current, false, true);
		}
		return current;
	}

	private void progress(final long total, final long current, final boolean uploading, boolean force) {
		long now = SystemClock.uptimeMillis();
		if (force || now - lastProgress >= PROGRESS_INTERVAL) {
			lastProgress = now;
			post(() -> callBack.onLoading(total, current, uploading));
		}
	}

	private static File rename(File file, String disposition) {
		if (disposition == null) {
			return file;
		}
		int index = disposition.toLowerCase(Locale.US).indexOf("filename=");
		if (index < 0) {
			return file;
		}
		String name = disposition.substring(index + 9).split(";")[0].trim().replace("\"", "");
		File renamed = new File(file.getParentFile(), new File(name).getName());
		return !name.isEmpty() && file.renameTo(renamed) ? renamed : file;
	}

	private static Charset charset(String contentType) {
		if (contentType != null) {
			int index = contentType.toLowerCase(Locale.US).indexOf("charset=");
			if (index >= 0) {
				try {
					return Charset.forName(contentType.substring(index + 8).split(";")[0].trim());
				} catch (RuntimeException e) {
					// an unknown charset falls back to UTF-8
				}
			}
		}
		return Charset.forName("UTF-8");
	}

	@SuppressWarnings("unchecked")
	private void succeed(Object result) {
		final ResponseInfo<T> info = new ResponseInfo<T>((T) result);
		post(() -> callBack.onSuccess(info));
	}

	private void fail(final HttpException error, final String msg) {
		post(() -> callBack.onFailure(error, msg));
	}

	private void post(final Runnable callback) {
		mainHandler.post(() -> {
			if (!cancelled) {
				callback.run();
			}
		});
	}
}
