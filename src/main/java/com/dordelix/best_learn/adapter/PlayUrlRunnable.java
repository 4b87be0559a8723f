package com.dordelix.best_learn.adapter;

import com.dordelix.best_learn.pojo.MusicMode;
import com.dordelix.best_learn.util.AudioPlayer;

/**
 * 
 * 类名称:PlayUrlRunnable 功能描述:播放音乐线程运行器
 *
 */
class PlayUrlRunnable implements Runnable {
	private final MusicMode music;
	final MusicButtonClickListener clickListener;

	/**
	 * @param mbcl
	 * @param music
	 *            播放的音乐
	 */
	PlayUrlRunnable(MusicButtonClickListener mbcl, MusicMode music) {
		super();
		clickListener = mbcl;
		this.music = music;
	}

	@Override
	public void run() {
		try {
			// Any exception from playback is caught and logged.
			AudioPlayer.play(this.music.getAbsoluteUrl());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
