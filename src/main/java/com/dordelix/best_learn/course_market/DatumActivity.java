/*
 * Shows a one-column grid of three localized setting labels and, on creation, asks ErrorApiClient
 * to load the stored user's basic info for the JBXX category. onCreate inflates the layout,
 * injects the annotated views with xUtils, fills the grid, and then sends the request with the
 * saved user's uid. The back button only closes the screen.
 */
package com.dordelix.best_learn.course_market;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dordelix.best_learn.util.CategoryType;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.adapter.BaseListAdapter;
import com.dordelix.best_learn.api.ErrorApiClient;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.UserPrefs;

import java.util.ArrayList;
import java.util.List;

public class DatumActivity extends BaseActivity {
	@ViewInject(R.id.tv_title)
	private TextView titleView;
	@ViewInject(R.id.GridView01)
	private GridView gridView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_datum_new);
		// Injection must run after setContentView and before setupViews, because titleView and
		// gridView stay null until it has run.
		ViewUtils.inject(this);
		setupViews();
		// 首先获取用户基本信息
		User user = UserPrefs.loadUser(this);
		ErrorApiClient errorApiClient = new ErrorApiClient(this);
		// Unlike DatumActivityNew, no result callback is registered on this client, so nothing in
		// this activity handles the reply.
		errorApiClient.loadUserInfo(user.getUid(), CategoryType.JBXX.getCode());
	}

	@OnClick({ R.id.tv_back })
	public void viewOnClick(View view) {
		switch (view.getId()) {
		case R.id.tv_back:
			finish();
			break;
		}
	}

	// 基本资料操作
	private void setupViews() {
		titleView.setText(getResources().getString(
				R.string.title_spirit_personal_info));
		List<String> strings = new ArrayList<String>();
		strings.add(getResources().getString(
				R.string.title_spirit_bi_modify_password));
		strings.add(getResources()
				.getString(R.string.title_spirit_bi_change_img));
		strings.add(getResources().getString(
				R.string.title_spirit_bi_area_info));
		// One column makes the grid behave as a vertical list of the three labels, in the order
		// they were added.
		gridView.setNumColumns(1);
		gridView.setAdapter(new SettingAdapter(this, strings));
	}

	// 设置界面的adapter
	class SettingAdapter extends BaseListAdapter<String> {
		public SettingAdapter(Context context, List<String> items) {
			super(context, items);
		}

		@Override
		public View getItemView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call and the passed convertView is never reused. The
			// only bound field is the row title, which comes from the item at position.
			convertView = View.inflate(getContext(), R.layout.item_user_setting2, null);
			TextView tvName = (TextView) convertView
					.findViewById(R.id.tv_title);
			tvName.setText(getItems().get(position));
			return convertView;
		}

	}
}
