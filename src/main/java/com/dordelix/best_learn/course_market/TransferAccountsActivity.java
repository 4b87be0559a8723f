/*
 * Looks up a transfer recipient, lets the user pick one of their course packages in a dialog, then
 * sends the star-coin transfer. Every server reply comes back through onResult, which tells the
 * package list, the user lookup and the transfer apart by comparing the request URL string. The
 * recipient (toUser), the chosen packageId and the typed amount are kept in fields and checked
 * together on submit. The picker dialog's list and confirm listeners write the chosen course
 * details back into this activity.
 */
package com.dordelix.best_learn.course_market;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.CoursePackage;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.StringUtils;
import com.dordelix.best_learn.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 星币转账：按手机号查找对方账户，选择课程并填写说明后转出星币。成功后以结果码99999返回三好银行。
 */
public class TransferAccountsActivity extends BaseActivity implements ResultCallback {
	@ViewInject(R.id.tv_title)
	private TextView titleView;
	@ViewInject(R.id.et_transfer_phone)
	private EditText phoneInput;
	@ViewInject(R.id.tv_transfer_user)
	private TextView userView;
	@ViewInject(R.id.et_transfer_money)
	EditText moneyInput;
	@ViewInject(R.id.tv_transfer_reason)
	TextView reasonView;

	ApiClient presenter;
	PackageAdapter packageAdapter;
	List<CoursePackage> packages = new ArrayList<CoursePackage>();
	/** 上次查询的手机号 */
	String remarkText = "";
	/** 对话框中选中的课程位置 */
	int pendingCount = 0;
	String transferNote = "";
	String description = "";
	/**
	 * Zero means no course has been chosen yet, and submit refuses to send until it holds a
	 * non-zero id.
	 */
	int packageId = 0;
	int enrollInfoId = 0;
	private User toUser;

	/**
	 * The ApiClient is registered with this activity before the first request so the reply reaches
	 * onResult. Page 1 of the user's packages is loaded here, and the loading view is cleared in
	 * onResult.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_transfer_accounts);
		ViewUtils.inject(this);
		titleView.setText(getResources().getString(R.string.str_transfer_title));
		phoneInput.addTextChangedListener(new PhoneNumberWatcher(this));
		presenter = new ApiClient(context);
		presenter.addListener(this);
		showLoading();
		presenter.loadPackageCoursesByUser(1);
	}

	@OnClick({ R.id.btn_left, R.id.tv_transfer_reason, R.id.btn_transfer_submit })
	public void onViewClick(View view) {
		switch (view.getId()) {
		case R.id.btn_left:
			finish();
			break;
		case R.id.tv_transfer_reason:
			showPackageDialog();
			break;
		// The amount text is read again on every submit. Checks run in order (recipient, course,
		// amount), and the first one that fails shows a toast and sends nothing.
		case R.id.btn_transfer_submit:
			transferNote = moneyInput.getText().toString();
			if (toUser == null) {
				ToastUtils.showToast(this, "请输入正确的对方手机号");
			} else if (packageId == 0) {
				ToastUtils.showToast(this, "请选择课程");
			} else if (StringUtils.isEmpty(transferNote)) {
				ToastUtils.showToast(this, "请输入转账星币数");
			} else {
				showLoading();
				// The amount is sent as the raw string typed by the user.
				presenter.saveMoney(toUser.getUid(), transferNote, description, packageId, enrollInfoId);
			}
			break;
		default:
			break;
		}
	}

	private void showPackageDialog() {
		// With no packages loaded, a toast is shown and no dialog opens.
		if (packages.isEmpty()) {
			ToastUtils.showToast(this, getResources().getString(R.string.tip_none_data));
			return;
		}
		Dialog dialog = new Dialog(this);
		View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_transfer_package, null);
		ListView listView = (ListView) contentView.findViewById(R.id.lv_transfer_package);
		EditText input = (EditText) contentView.findViewById(R.id.et_transfer_description);
		Button confirmButton = (Button) contentView.findViewById(R.id.btn_transfer_confirm);
		// The pending selection is reset each time the dialog opens. The new adapter is given the
		// activity's own packages list, not a copy.
		pendingCount = 0;
		packageAdapter = new PackageAdapter(packages);
		listView.setAdapter(packageAdapter);
		// Both listeners receive the description field. The confirm listener also gets the dialog
		// so it can close it.
		listView.setOnItemClickListener(new AccountItemClickListener(this, input));
		confirmButton.setOnClickListener(new ConfirmAccountClickListener(this, packages, input, dialog));
		dialog.setContentView(contentView);
		dialog.show();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResult(String url, Object result, boolean isSuccess) {
		// Loading is dismissed for every reply, including URLs that match no branch below.
		dismissLoading();
		if ("http://client.example/ws/coursePackage.do?action=getPackageCourseListByuser&pageNumber={pageNumber}".equals(url)) {
			if (isSuccess) {
				PageBean<CoursePackage> pageBean = (PageBean<CoursePackage>) result;
				if (pageBean != null && pageBean.getDataList() != null) {
					// Results are appended to packages, never replacing it; a null page or null
					// data list adds nothing.
					packages.addAll(pageBean.getDataList());
				}
			} else {
				ToastUtils.showToast(context, getResources().getString(R.string.tip_get_data_failure));
			}
		} else if ("http://client.example/ws/user.do?action=getUserByUsername&username={username}".equals(url)) {
			if (result instanceof ResponseMsg) {
				ResponseMsg<User> resMsg = (ResponseMsg<User>) result;
				// Only code 1000 with a user body sets the recipient. Any other reply clears
				// toUser and the shown nickname, so an earlier valid recipient cannot be submitted
				// after a failed lookup.
				if (resMsg.getCode() == 1000 && resMsg.getT() != null) {
					toUser = resMsg.getT();
					userView.setText(toUser.getNickName());
				} else {
					toUser = null;
					userView.setText("");
					ToastUtils.showToast(this, resMsg.getMsg());
				}
			} else if (!isSuccess && result == null) {
				ToastUtils.showToast(context, getResources().getString(R.string.tip_get_data_failure));
			}
		} else if ("http://client.example/ws/user.do?action=saveMoney&toUid={toUid}&money={money}&description={description}&packageId={packageId}&enrollInfoId={enrollInfoId}".equals(url)) {
			if (result instanceof ResponseMsg) {
				ResponseMsg<?> resMsg = (ResponseMsg<?>) result;
				// The server message is always shown. Only code 1000 then returns result 99999 to
				// the caller and closes the screen.
				ToastUtils.showToast(this, resMsg.getMsg());
				if (resMsg.getCode() == 1000) {
					setResult(99999);
					finish();
				}
			} else if (!isSuccess && result == null) {
				ToastUtils.showToast(context, getResources().getString(R.string.tip_get_data_failure));
			}
		}
	}

	class PackageAdapter extends BaseAdapter {
		private List<CoursePackage> items;
		/**
		 * -1 means no row is highlighted.
		 */
		private int selectedPosition = -1;

		PackageAdapter(List<CoursePackage> items) {
			this.items = items;
		}

		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(TransferAccountsActivity.this).inflate(R.layout.item_transfer_package, null);
			}
			TextView nameView = (TextView) convertView.findViewById(R.id.tv_transfer_package_name);
			nameView.setText(items.get(position).getName());
			// The background is set on every call because recycled row views would otherwise keep
			// an earlier row's highlight. The selected row is light gray; all others are
			// transparent.
			convertView.setBackgroundColor(position == selectedPosition ? 0xFFDDDDDD : 0x00000000);
			return convertView;
		}
	}
}
