// Stand-in for the Baidu speech synthesis SDK's queue listener (com.baidu.speechsynthesizer.playback),
// written from its callers in this tree.
package com.baidu.speechsynthesizer.playback;

public interface SpeechListener {
	void onStatus(SpeechAudioQueue queue, int status);

	void onProgress(SpeechAudioQueue queue, int percent);

	void onAudioData(SpeechAudioQueue queue, byte[] data, boolean end);
}
