// Stand-in for the Baidu speech synthesis SDK's synthesizer (com.baidu.speechsynthesizer), written from its
// callers in this app. A renderer stand-in: speak() only logs the text; no sound is made.
package com.baidu.speechsynthesizer;

import android.content.Context;

import com.baidu.speechsynthesizer.publicutility.SpeechLogger;

public class SpeechSynthesizer {

	public SpeechSynthesizer(Context context) {
	}

	/** Returns 0 (accepted). */
	public int speak(String text) {
		SpeechLogger.logI("speak: " + text);
		return 0;
	}
}
