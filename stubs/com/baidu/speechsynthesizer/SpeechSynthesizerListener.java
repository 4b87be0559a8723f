// Stand-in for the Baidu speech synthesis SDK's listener (com.baidu.speechsynthesizer), written from its
// callers in this app.
package com.baidu.speechsynthesizer;

import com.baidu.speechsynthesizer.publicutility.SpeechError;

public interface SpeechSynthesizerListener {
	void onStartWorking(SpeechSynthesizer synthesizer);

	void onSpeechStart(SpeechSynthesizer synthesizer);

	void onSpeechPause(SpeechSynthesizer synthesizer);

	void onSpeechResume(SpeechSynthesizer synthesizer);

	void onSpeechFinish(SpeechSynthesizer synthesizer);

	void onSynthesizeFinish(SpeechSynthesizer synthesizer);

	void onCancel(SpeechSynthesizer synthesizer);

	void onNewDataArrive(SpeechSynthesizer synthesizer, byte[] data, boolean end);

	void onBufferProgressChanged(SpeechSynthesizer synthesizer, int progress);

	void onSpeechProgressChanged(SpeechSynthesizer synthesizer, int progress);

	void onError(SpeechSynthesizer synthesizer, SpeechError error);
}
