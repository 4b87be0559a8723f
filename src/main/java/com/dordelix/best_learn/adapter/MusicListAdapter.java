/*
 * Keeps online tracks and search results in two lists and copies one of them, chosen by
 * displayMode, into shownMusic, which backs the ListView. setSearchResults and appendOnlineMusic
 * only change the source list and the mode. The caller must then call refreshShownMusic and
 * notifyDataSetChanged before the rows change. Row buttons get a MusicButtonClickListener. After
 * setDownService, registerDownloadListener attaches a DownloadListener that rewrites visible
 * download buttons directly through the ListView.
 */
package com.dordelix.best_learn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.MusicMode;
import com.dordelix.best_learn.service.DownFileService;
import com.dordelix.best_learn.service.DownloadItem;
import com.dordelix.best_learn.util.FileUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 类名称:MusicListAdapter
 * 功能描述:音乐列表适配器
 *
 */
public class MusicListAdapter extends BaseAdapter {
	/**
	 * Used to turn a row position into the row's child view when download callbacks update a
	 * button.
	 */
	ListView listView;
	Context context;
	List<MusicMode> onlineMusic = new ArrayList<MusicMode>();
	List<MusicMode> searchMusic = new ArrayList<MusicMode>();
	/**
	 * The only list the adapter methods read; it is rebuilt by refreshShownMusic.
	 */
	List<MusicMode> shownMusic = new ArrayList<MusicMode>();
	// 1: 在线列表, 2: 搜索结果
	public int displayMode = 1;
	/**
	 * Must be set before registerDownloadListener or any download click.
	 */
	DownFileService downService;
	/**
	 * Title of the track marked as playing; the empty string means none.
	 */
	String playingTitle = "";
	/**
	 * Reset to -1 by refreshShownMusic and set by getView when the playing row is bound.
	 */
	int playingPosition = -1;

	public MusicListAdapter(Context context, ListView listView) {
		super();
		this.context = context;
		this.listView = listView;
	}

	public void setDownService(DownFileService downService) {
		this.downService = downService;
	}

	/**
	 * Adds without changing the mode or the shown rows.
	 */
	public void addSearchMusic(MusicMode e) {
		searchMusic.add(e);
	}

	/**
	 * Switches to search mode and replaces the results, but shownMusic stays unchanged until
	 * refreshShownMusic.
	 */
	public void setSearchResults(List<MusicMode> searchResults) {
		displayMode = 2;
		searchMusic.clear();
		searchMusic.addAll(searchResults);
	}

	public void appendOnlineMusic(List<MusicMode> appendMusic) {
		displayMode = 1;
		onlineMusic.addAll(appendMusic);
	}

	public int getOnlineCount() {
		return this.onlineMusic.size();
	}

	/**
	 * Rebuilds shownMusic from onlineMusic in mode 1 and from searchMusic otherwise.
	 */
	public void refreshShownMusic() {
		shownMusic.clear();
		playingPosition = -1;
		if (displayMode == 1) {
			shownMusic.addAll(this.onlineMusic);
		} else {
			shownMusic.addAll(this.searchMusic);
		}
	}

	static class ViewHolder {
		ImageView image;
		TextView title;
		Button playButton;
		Button downButton;
	}

	@Override
	public int getCount() {
		return shownMusic.size();
	}

	@Override
	public Object getItem(int position) {
		return shownMusic.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// The row views are looked up once and cached in the tag, so recycled rows reuse the
		// holder.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_new_musicworld, null);

			holder.image = (ImageView) convertView.findViewById(R.id.adapter_music_img);
			holder.title = (TextView) convertView.findViewById(R.id.adapter_music_name);
			holder.playButton = (Button) convertView.findViewById(R.id.adapter_music_play);
			holder.downButton = (Button) convertView.findViewById(R.id.adapter_music_down);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.title.setText(shownMusic.get(position).getMusicTitle());
		MusicMode music = shownMusic.get(position);

		final String filePath = FileUtil.getMusicFilePath(music.getMusicTitle().concat(".mp3"));

		// Reset on every bind, because a recycled row may still show the stop label.
		holder.playButton.setText(context.getResources().getString(R.string.play));

		// In online mode the download label shows whether the local file exists. In search mode
		// the download button is hidden.
		if (displayMode == 1) {
			if (FileUtil.fileExists(filePath)) {
				holder.downButton.setText(context.getResources().getString(R.string.haveDown));
			} else {
				holder.downButton.setText(context.getResources().getString(R.string.xiazai));
			}
			holder.downButton.setVisibility(View.VISIBLE);
		} else {
			holder.downButton.setVisibility(View.GONE);
			holder.downButton.setText(context.getResources().getString(R.string.haveDown));
		}
		// Matching is by title, so every row with the playing title shows stop.
		if (playingTitle.equals(music.getMusicTitle())) {
			holder.playButton.setText(context.getResources().getString(R.string.stop));
			playingPosition = position;
		}

		// Listeners are replaced on each bind so they carry the row's current position.
		viewOnClick(holder.downButton, position);
		viewOnClick(holder.playButton, position);
		return convertView;
	}

	// 下载或者播放点击事件
	public void viewOnClick(Button viewBtn, int position) {
		viewBtn.setOnClickListener(new MusicButtonClickListener(this, position));
	}

	public void registerDownloadListener() {
		this.downService.setListener(new DownloadListener());
	}

	/**
	 * Both ends are inclusive: isBetween(5, 3, 5) is true.
	 */
	public boolean isBetween(int value, int from, int to) {
		return value >= from && value <= to;
	}

	class DownloadListener implements DownFileService.DownloadListener {

		@Override
		public void onStart() {
		}

		@Override
		public void onComplete(final DownloadItem downloadItem) {
			// Priority is the 1-based row, so priority 3 takes onlineMusic index 2. The downloaded
			// track is added to the search list when that index exists.
			if (MusicListAdapter.this.onlineMusic.size() >= downloadItem.getPriority()) {
				MusicListAdapter.this.addSearchMusic(MusicListAdapter.this.onlineMusic.get(downloadItem.getPriority() - 1));
			}
			if (MusicListAdapter.this.displayMode == 2) {
				MusicListAdapter.this.refreshShownMusic();
				MusicListAdapter.this.notifyDataSetChanged();
			} else if (MusicListAdapter.this.displayMode == 1) {
				// Priority is compared with 0-based visible positions. The child index is priority
				// minus the first visible position, so priority 6 with first visible 4 gives child
				// 2. The button is then found by the view id stored in state.
				if (isBetween(downloadItem.getPriority(), MusicListAdapter.this.listView.getFirstVisiblePosition(), MusicListAdapter.this.listView.getLastVisiblePosition())) {
					Button btn = (Button) MusicListAdapter.this.listView.getChildAt(downloadItem.getPriority() - MusicListAdapter.this.listView.getFirstVisiblePosition()).findViewById(downloadItem
							.getState());
					btn.setText(MusicListAdapter.this.context.getResources().getString(R.string.haveDown));
				}
			}
		}

		@Override
		public void onProgress(DownloadItem downloadItem) {
			// Only visible rows in online mode are updated, and the download progress is written
			// into the button label.
			if (MusicListAdapter.this.displayMode == 1 && isBetween(downloadItem.getPriority(), MusicListAdapter.this.listView.getFirstVisiblePosition(), MusicListAdapter.this.listView.getLastVisiblePosition())) {
				Button btn = (Button) MusicListAdapter.this.listView.getChildAt(downloadItem.getPriority() - MusicListAdapter.this.listView.getFirstVisiblePosition()).findViewById(downloadItem.getState());
				btn.setText("停止下载(" + downloadItem.getProgress() + ")");
			}
		}

		@Override
		public void onError(DownloadItem downloadItem) {
			// Resets the label to the download text so a later click restarts the transfer.
			if (MusicListAdapter.this.displayMode == 1 && isBetween(downloadItem.getPriority(), MusicListAdapter.this.listView.getFirstVisiblePosition(), MusicListAdapter.this.listView.getLastVisiblePosition())) {
				Button btn = (Button) MusicListAdapter.this.listView.getChildAt(downloadItem.getPriority() - MusicListAdapter.this.listView.getFirstVisiblePosition()).findViewById(downloadItem.getState());
				btn.setText(MusicListAdapter.this.context.getResources().getString(R.string.title_oto_consolidate_download));
			}

		}
	}
}
