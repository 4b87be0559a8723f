/*
 * Lists saved login accounts so that one can be picked. show() rebuilds the view each time by
 * parsing the comma-separated list from UserPrefs, and when that list is empty it runs
 * LoginUserEmptyCallback instead of showing. A row tap goes through LoginUserItemClickListener to
 * OnUserSelectedListener. Each row's delete icon removes its entry through
 * UserDeleteClickListener, which can run the empty callback once the last one is gone.
 */
package com.dordelix.best_learn.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.UserPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * 登陆用户选择
 */
public class LoginUserDialog extends AlertDialog {

	private final static String TAG = LoginUserDialog.class.getSimpleName();

	Context context;
	private ListView userList;
	UserAdapter adapter;

	/**
	 * Run when no accounts remain, either at show time or after the last delete.
	 */
	public static interface EmptyListCallback {
		void onEmptyList();
	}

	public static interface OnUserSelectedListener {
		void onUserSelected(User user);
	}

	/**
	 * Receives the chosen user, or null when the list is empty.
	 */
	OnUserSelectedListener listener;

	public void setOnUserSelectedListener(OnUserSelectedListener listener) {
		this.listener = listener;
	}

	public LoginUserDialog(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Leaves adapter null on an empty list, which show() uses to skip displaying the dialog.
	 */
	protected void initView() {
		View view = View.inflate(context, R.layout.dialog_req_login_user_info,
				null);

		List<User> users = parseUsers(UserPrefs.getLoginUserInfo(context));

		// The callback dismisses, shows a toast and reports null to the listener; the title and
		// view are never set in this case.
		if (users == null || users.size() == 0) {
			adapter = null;
			new LoginUserEmptyCallback(this).onEmptyList();
			return;
		}

		userList = (ListView) view.findViewById(R.id.lv_content);
		adapter = new UserAdapter(context, users);
		adapter.setEmptyCallback(new LoginUserEmptyCallback(this));

		userList.setAdapter(adapter);
		userList.setOnItemClickListener(new LoginUserItemClickListener(this));

		super.setTitle(context.getResources().getString(
				R.string.tip_please_choose_login_user));
		super.setView(view);
	}

	/**
	 * Expects entries of the form name#password separated by commas, with an optional trailing
	 * comma: "a#1,b#2," yields users a and b. A null or empty string gives an empty list.
	 */
	private List<User> parseUsers(String userStr) {
		List<User> users = new ArrayList<User>();
		if (userStr != null && userStr.endsWith(",")) {
			userStr = userStr.substring(0, userStr.length() - 1);
		}
		if (userStr == null || "".equals(userStr)) {
			return users;
		}

		String[] userStrs = userStr.split(",");
		for (int i = 0; i < userStrs.length; i++) {
			User user = new User();
			user.setUsername(userStrs[i].split("#")[0]);
			user.setPassword(userStrs[i].split("#")[1]);
			users.add(user);
		}

		return users;
	}

	/**
	 * initView must run first; returning early keeps an empty dialog from appearing.
	 */
	@Override
	public void show() {
		initView();
		if (adapter == null) {
			return;
		}
		super.show();
	}

	/**
	 * Stored in each row's tag so recycled rows skip the findViewById lookups.
	 */
	public static class UserViewHolder {
		TextView nameText;
		ImageView deleteIcon;
	}

	/**
	 * UserDeleteClickListener edits users directly and reads context and emptyCallback, so these
	 * stay package-private.
	 */
	class UserAdapter extends BaseAdapter {

		EmptyListCallback emptyCallback;

		public void setEmptyCallback(EmptyListCallback callback) {
			this.emptyCallback = callback;
		}

		Context context;
		List<User> users;

		public List<User> getUsers() {
			return users;
		}

		public UserAdapter(Context context, List<User> values) {
			this.context = context;
			this.users = values;
		}

		@Override
		public int getCount() {
			return users.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself; callers fetch the user with getUsers().get(position).
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			UserViewHolder holder = null;
			if (convertView == null) {
				convertView = View.inflate(context,
						R.layout.item_req_login_user_info, null);
				holder = new UserViewHolder();
				holder.nameText = (TextView) convertView
						.findViewById(R.id.tv_name);
				holder.deleteIcon = (ImageView) convertView
						.findViewById(R.id.iv_del);
				convertView.setTag(holder);
			} else {
				holder = (UserViewHolder) convertView.getTag();
			}
			if (users.get(position) != null) {
				User user = users.get(position);
				holder.nameText.setText(user.getUsername());
				// A new delete listener on every bind captures the current user and position, so a
				// recycled row never deletes the user it showed before.
				holder.deleteIcon.setOnClickListener(new UserDeleteClickListener(this,user,position,LoginUserDialog.this));
			}
			return convertView;
		}
	}
}
