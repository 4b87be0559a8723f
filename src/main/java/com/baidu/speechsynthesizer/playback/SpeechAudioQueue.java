/*
 * Collects the synthesized audio chunks of one speak call by index, decodes them when needed and
 * passes them to the SpeechListener. speak resets the state and drives a RequestDispatcher, which
 * feeds responses into onResponseData. Sending message 1 to the dispatcher's handler asks it for
 * the next chunk. Chunk indices start at 1, and a negative index marks the last chunk, its
 * absolute value being the final count. Unless aue is "3", each chunk is decoded on its own
 * DecodeThread, so chunks can be enqueued out of order.
 */
package com.baidu.speechsynthesizer.playback;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.SparseArray;

import com.baidu.speechsynthesizer.config.SynthesisParams;
import com.baidu.speechsynthesizer.publicutility.SpeechLogger;
import com.baidu.speechsynthesizer.request.RequestDispatcher;
import com.baidu.speechsynthesizer.utility.ByteArrayUtils;
import com.baidu.speechsynthesizer.utility.SpeechDecoder;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

public class SpeechAudioQueue {
	/**
	 * Keyed by absolute chunk index; a stored value is null unless retainData was on, so the keys
	 * record arrival while hasNext and next only see retained chunks.
	 */
	private SparseArray<SynthesisResponse> chunks;
	private boolean ended;
	/**
	 * Index of the last chunk handed out by next, 0 before any.
	 */
	private int currentIndex;
	/**
	 * Highest index seen so far, or the final count once the last chunk has arrived.
	 */
	private int lastIndex;
	private boolean decoding;
	private final Set<DecodeThread> decodeThreads = new HashSet<DecodeThread>();
	protected SpeechListener listener;
	protected Context context;
	private RequestDispatcher synthParams;
	private Handler handler;
	private SynthesisParams params;
	private String sessionId;
	private boolean retainData = false;

	public SpeechAudioQueue(Context context, SynthesisParams param) {
		reset();
		this.context = context;
		params = param;
	}

	public void setRetainData(boolean retainData) {
		this.retainData = retainData;
	}

	private void reset() {
		// Running decode threads are interrupted so their chunks are dropped rather than enqueued
		// into the new session.
		if (decoding) {
			synchronized (decodeThreads) {
				for (DecodeThread thread : decodeThreads) {
					thread.interrupt();
				}
				decodeThreads.clear();
				decoding = false;
			}
		}
		currentIndex = 0;
		lastIndex = 1;
		ended = false;
		// A fresh session id on each reset is what the dispatcher sends as sn.
		sessionId = ByteArrayUtils.newSessionId();
		if (chunks == null)
			chunks = new SparseArray<SynthesisResponse>();
		else
			synchronized (chunks) {
				chunks.clear();
			}
	}

	public void setListener(SpeechListener listener) {
		this.listener = listener;
	}

	public void speak(String content) {
		reset();
		startRequest();
		synthParams.setText(content);
		synthParams.dispatch();
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public String getSessionId() {
		return sessionId;
	}

	private void startRequest() {
		if (synthParams == null) {
			synthParams = new RequestDispatcher(context, params, this, listener);
		} else {
			synthParams.reset();
		}
	}

	public void cancel() {
		if (synthParams != null) {
			synthParams.cancelAll();
		}
	}

	@SuppressLint("NewApi")
	public void onResponseData(SynthesisResponse response) {
		SpeechLogger.logI("get audio data length: " + response.data.length);
		int curProgress = response.percent;
		SpeechLogger.logV("new_progress_callback: " + curProgress);
		listener.onProgress(this, curProgress);
		// params must contain aue; any value other than "3" is treated as encoded audio and
		// decoded first.
		String aue = (String) params.getParams().get("aue");
		if (!aue.equals("3")) {
			DecodeThread decodeThread = new DecodeThread(response);
			synchronized (decodeThreads) {
				decoding = true;
				decodeThreads.add(decodeThread);
			}
			// handleIndex runs before the thread starts, so ended and lastIndex are already set
			// when the decoded chunk is enqueued.
			handleIndex(response);
			decodeThread.start();
		} else {
			handleIndex(response);
			enqueueChunk(response);
		}
	}

	private void handleIndex(SynthesisResponse response) {
		if (response.index < 0) {
			// For index -5 this sets lastIndex to 5 and ended to true, and status 0 is reported at
			// once, possibly before that chunk is decoded.
			lastIndex = -response.index;
			ended = true;
			listener.onStatus(this, 0);
		} else if (response.index > lastIndex) {
			lastIndex = response.index;

		}
	}

	private void enqueueChunk(SynthesisResponse response) {
		// May run on a decode thread, so the listener can receive audio on that thread; the flag
		// is true only for the final chunk.
		listener.onAudioData(this, response.data, response.index < 0);
		synchronized (chunks) {
			chunks.put(Math.abs(response.index), retainData ? response : null);
		}
		// Without retained data, the next request is sent as each chunk arrives; with retention,
		// next sends it when the reader catches up.
		if (!retainData && !ended) {
			handler.sendEmptyMessage(1);
		}
	}

	/**
	 * Maps a chunk index and a percent within that chunk to overall progress from the chunks'
	 * percent values, reading stored chunks, so those must have been retained. With chunk 1 at 20
	 * and chunk 2 at 50, index 2 and percent 40 give 20 + 30*40/100 = 32; index 1 and percent 50
	 * give 20*50/100 = 10.
	 */
	public int getByteOffset(int index, int percent) {
		int startPc = 0;
		int endPc = 0;
		if (index <= 0) {
			return 0;
		}
		if (index > lastIndex) {
			return chunks.get(lastIndex).percent;
		}
		endPc = chunks.get(index).percent;
		if (index > 1) {
			startPc = chunks.get(index - 1).percent;
			endPc = chunks.get(index).percent - chunks.get(index - 1).percent;
		}
		return startPc + endPc * percent / 100;
	}

	public boolean isFinished() {
		// With keys 1 to 3, firstMissingIndex gives 4, so currentIndex must be 3 and every chunk
		// up to the first gap handed out.
		return ended && !decoding
				&& (currentIndex == firstMissingIndex(null) - 1);
	}

	public void setEnded(boolean ended) {
		this.ended = ended;
	}

	public boolean hasNext() {
		synchronized (chunks) {
			return chunks.get(currentIndex + 1) != null;
		}
	}

	public SynthesisResponse next() {
		synchronized (chunks) {
			if (!hasNext()) {
				return null;
			}
			SynthesisResponse chunk = chunks.get(currentIndex + 1);
			currentIndex++;
			// After taking the last available chunk, asks the dispatcher for more unless the final
			// chunk has already arrived.
			if (!hasNext() && !ended) {
				handler.sendEmptyMessage(1);
			}
			return chunk;
		}
	}

	/**
	 * Smallest index from 1 upward that is in neither the given set nor the stored keys: {1,2,4}
	 * gives 3, and nothing at all gives 1.
	 */
	public int firstMissingIndex(Set<Integer> indexSet) {
		TreeSet<Integer> sortedSet = new TreeSet<Integer>();
		if (indexSet != null) {
			sortedSet.addAll(indexSet);
		}
		synchronized (chunks) {
			for (int i = 0; i < chunks.size(); i++) {
				sortedSet.add(chunks.keyAt(i));
			}
		}
		Iterator<Integer> sortedIterator = sortedSet.iterator();
		int correctIndex = 1;
		while (sortedIterator.hasNext()) {
			if (correctIndex == sortedIterator.next()) {
				correctIndex++;
			} else {
				return correctIndex;
			}
		}
		return correctIndex;
	}

	private class DecodeThread extends Thread {
		private SynthesisResponse chunk;

		public DecodeThread(SynthesisResponse response) {
			chunk = response;
		}

		@Override
		public void run() {
			byte data[] = chunk.data;
			byte outputData[] = new byte[0];
			// The buffer holds 50 bytes per input byte, counted in shorts, and that byte count is
			// passed as its capacity.
			short output[] = new short[data.length * 50 / 2];
			int outputSize[] = new int[1];

			int ret = new SpeechDecoder().decode(data, data.length, output,
					outputSize, 50 * data.length, 0);

			if (ret != 0) {
				SpeechLogger.logE("decode error! ret = " + ret);
			} else {
				// outputSize comes back in bytes, so halving it gives the samples to copy; on a
				// decode error the chunk is enqueued with empty data instead.
				short out[] = new short[outputSize[0] / 2];
				System.arraycopy(output, 0, out, 0, out.length);
				outputData = ByteArrayUtils.toByteArray(out);
				SpeechLogger.logI("decoded data length: " + outputData.length);
			}
			// A thread interrupted by reset drops its chunk; either way it removes itself and
			// clears decoding if it was the last one.
			if (!isInterrupted()) {
				chunk.data = outputData;
				enqueueChunk(chunk);
				chunk = null;
			}
			synchronized (decodeThreads) {
				decodeThreads.remove(this);
				decoding = !decodeThreads.isEmpty();
			}
		}
	}

}
