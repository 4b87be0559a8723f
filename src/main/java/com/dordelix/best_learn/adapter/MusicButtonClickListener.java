/*
 * Handles clicks on one row's download and play buttons in MusicListAdapter, and is bound to that
 * row's position. The action is chosen from the clicked view id and the button's current label.
 * The download button starts or cancels a transfer through the adapter's DownFileService. The play
 * button stops any audio, plays the local file or streams the URL on a new thread, and records the
 * playing title so the redrawn list marks that row.
 */
package com.dordelix.best_learn.adapter;

import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.MusicMode;
import com.dordelix.best_learn.service.DownloadItem;
import com.dordelix.best_learn.util.AudioPlayer;
import com.dordelix.best_learn.util.FileUtil;
import com.dordelix.best_learn.util.FormValidator;
import com.dordelix.best_learn.util.ToastUtils;

/**
 * 
 * 类名称:MusicButtonClickListener 功能描述:音乐列表点击事件
 *
 */
class MusicButtonClickListener implements View.OnClickListener {
	final MusicListAdapter adapter;
	private final int position;

	MusicButtonClickListener(MusicListAdapter ma, int position) {
		super();
		adapter = ma;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		MusicMode music = (MusicMode) adapter.getItem(position);
		Button button = (Button) v;
		// Actions are picked by label text, so the labels set in getView and in DownloadListener
		// must match the string resources checked here.
		final String musicBt = button.getText().toString();
		// With no SD card mounted, both buttons only show a toast.
		if (!FileUtil.isSdCardMounted()) {
			ToastUtils.showToast(adapter.context, adapter.context.getResources().getString(R.string.tip_not_detected_card));
		} else if (v.getId() == R.id.adapter_music_down) {// 下载事件
			boolean netState = FormValidator.isNetworkAvailable(adapter.context);
			if (!netState) {
				ToastUtils.showToast(adapter.context, adapter.context.getResources().getString(R.string.tip_login_please_check_your_network));
				return;
			}
			// The local path is the title plus ".mp3", the same path getView checks to decide
			// whether a track is downloaded.
			final String filePath = FileUtil.getMusicFilePath(music.getMusicTitle().concat(".mp3"));

			// The item id is the remote URL. Priority is the 1-based row, so row 0 becomes 1.
			// State is the download button's view id, which DownloadListener uses to find the
			// button again.
			if (musicBt.equals(adapter.context.getResources().getString(R.string.title_oto_consolidate_download)) || musicBt.equals(adapter.context.getResources().getString(R.string.xiazai))) {
				DownloadItem item = new DownloadItem();
				item.setId(music.getAbsoluteUrl());
				item.setPriority(position + 1);
				item.setProgress("");
				item.setUrl(filePath);
				item.setState(R.id.adapter_music_down);
				adapter.downService.restartDownload(item);
			} else if (musicBt.startsWith(adapter.context.getResources().getString(R.string.stopDown))) {
				adapter.downService.cancelDownload(music.getAbsoluteUrl());
				button.setText(adapter.context.getResources().getString(R.string.xiazai));
			}
		} else if (v.getId() == R.id.adapter_music_play) {// 播放事件
			// Playback is stopped before the label is checked, so pressing a row showing stop just
			// ends playback.
			AudioPlayer.stop();
			if (musicBt.equals(adapter.context.getResources().getString(R.string.play))) {
				// getView compares titles with this value to show the stop label on the playing
				// row.
				adapter.playingTitle = ((MusicMode) adapter.getItem(position)).getMusicTitle();
				try {
					final String filePath = FileUtil.getMusicFilePath(music.getMusicTitle().concat(".mp3"));
					// A local file plays directly. Otherwise network access is required and the
					// remote URL plays on a background thread.
					if (FileUtil.fileExists(filePath)) {
						AudioPlayer.play(filePath);
					} else {
						boolean netState = FormValidator.isNetworkAvailable(adapter.context);
						if (!netState) {
							ToastUtils.showToast(adapter.context, adapter.context.getResources().getString(R.string.tip_login_please_check_your_network));
							return;
						}
						new Thread(new PlayUrlRunnable(this, music)).start();
					}
					button.setText(adapter.context.getResources().getString(R.string.stop));
				} catch (Exception e) {
					// On failure, playingTitle is cleared so no row shows the stop label after the
					// redraw.
					Log.e("MusicButtonClickListener", "play failed", e);
					adapter.playingTitle = "";
				}
			} else {
				adapter.playingTitle = "";
			}
			// Redraws all rows so labels follow playingTitle, including the row that previously
			// showed stop.
			adapter.notifyDataSetChanged();
		}
	}
}
