/*
 * Lists the users invited by the current user. initView takes the inner ListView from the
 * pull-to-refresh wrapper, registers this activity on an ApiClient and requests the records for
 * the stored uid. onResult builds a RecordAdapter when that request returns records, or shows a
 * toast when the list is empty or the request failed. Each row shows the avatar through
 * ImageLoader, the nickname and a coin count.
 */
package com.dordelix.best_learn.course_market;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;
import com.dordelix.best_learn.widget.CircleImageView;

import java.util.List;

public class InviteRecordActivity extends BaseActivity implements ResultCallback {

	@ViewInject(value = R.id.tv_title)
	TextView titleView;

	@ViewInject(value = R.id.lv_content)
	PullToRefreshListView listView;

	ListView contentListView;

	RecordAdapter adapter;

	ApiClient inviteService;

	List<User> inviteRecords;

	int uid;

	int page = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invite_record);
		ViewUtils.inject(this);
		initView();
	}

	private void initView() {
		titleView.setText("邀请记录");
		// The adapter goes on the ListView inside the pull-to-refresh wrapper, not on the wrapper
		// itself.
		contentListView = listView.getRefreshableView();

		inviteService = new ApiClient(this);
		inviteService.addListener(this);
		uid = (int) UserPrefs.loadUser(this).getUid();
		// The indicator is dismissed in onResult.
		showLoading();
		inviteService.loadInviteRecords(uid);
	}

	/**
	 * Bound to the back button by ViewUtils.inject through the OnClick annotation.
	 */
	@OnClick(value = { R.id.btn_left })
	public void viewOnclick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onResult(String url, Object result, boolean isSuccess) {
		dismissLoading();
		if ("http://client.example/ws/invite.do?action=inviteRecord&uid={uid} ".equals(url)) {
			if (isSuccess) {
				List<User> records = (List<User>) result;
				if (records != null && !records.isEmpty()) {
					// Each non-empty response replaces the stored list and installs a new adapter.
					inviteRecords = records;
					adapter = new RecordAdapter(inviteRecords);
					contentListView.setAdapter(adapter);
				} else {
					ToastUtils.showToast(this, "抱歉,暂无邀请记录!");
				}
			} else {
				ToastUtils.showToast(this, "获取兑换记录失败");
			}
		}
	}

	class RecordAdapter extends BaseAdapter {

		private List<User> records;

		public RecordAdapter(List<User> records) {
			this.records = records;
		}

		@Override
		public int getCount() {
			// Null records count as an empty list.
			return records == null ? 0 : records.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			RecordViewHolder holder;
			// View holder pattern: a row is inflated once, its child views are cached in the tag,
			// and recycled rows reuse them.
			if (convertView == null) {
				holder = new RecordViewHolder();
				convertView = LayoutInflater.from(InviteRecordActivity.this).inflate(R.layout.item_invite_record, null);
				holder.avatarView = (CircleImageView) convertView.findViewById(R.id.iv_avatar);
				holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
				holder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
				holder.coinsView = (TextView) convertView.findViewById(R.id.tv_coins);
				convertView.setTag(holder);
			} else {
				holder = (RecordViewHolder) convertView.getTag();
			}
			User record = records.get(position);

			ImageLoader.getInstance().displayImage(record.getAvatar(), holder.avatarView);
			holder.nameView.setText(record.getPetName());
			// The {count} placeholder in str_num_coins is replaced with the record's money value.
			holder.coinsView.setText(getResources().getString(R.string.str_num_coins).replace("{count}", String.valueOf(record.getMoney())));
			return convertView;
		}

		class RecordViewHolder {
			CircleImageView avatarView;
			TextView nameView;
			TextView contentView;
			TextView coinsView;
		}
	}
}
