/*
 * Thread that voices LianZILianYinActivity's current word: it plays the word's audio through
 * AudioPlayer, or has the application speaker read the font name and description when the audio
 * value is null or matches the excluded address. Any exception falls back to speaking a tip that
 * the audio does not exist.
 */
package com.dordelix.best_learn.ui;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.StarApplication;
import com.dordelix.best_learn.util.AudioPlayer;

/**
 * LianZILianYinActivity 内部类
 */
class SpeakAudioThread extends Thread {

	final LianZILianYinActivity activity;

	SpeakAudioThread(LianZILianYinActivity activity) {
		this.activity = activity;
	}

	public void run() {
		// A null current word makes the thread end without any sound.
		if(activity.currentWord != null) {
			String audio = activity.currentWord.getAudio();
			try {
				// 没有音频地址时朗读字名和释义
				if(audio != null && !"http://client.example/ws".equals(audio.trim())) {
					AudioPlayer.play(audio);
				} else {
					// Name and description are joined with a comma, so name "A" and description
					// "B" are spoken as "A,B".
					StarApplication.getSpeaker().speak(activity.currentWord.getFontname() + "," + activity.currentWord.getFontdesc());
				}
			} catch(Exception e) {
				e.printStackTrace();
				StarApplication.getSpeaker().speak(activity.context.getResources().getString(R.string.tip_this_mp3_is_not_exist));
			}
		}
	}
}
