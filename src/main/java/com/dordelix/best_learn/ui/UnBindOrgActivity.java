/*
 * Lists organizations page by page for a search term and shows the reply to a join request in a
 * dialog. Nothing loads on open. A search tap clears the list, resets pageNumber to 1 and requests
 * the first page, and each pull on the list requests the next page with the current search text.
 * Replies reach onResult, which stops the loading and refresh indicators and then either appends
 * the returned organizations or explains an empty page. For the join request type, it shows the
 * returned message in a dialog instead.
 */
package com.dordelix.best_learn.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.OrganizationJoin;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.widget.BaseListAdapter;
import com.dordelix.best_learn.widget.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class UnBindOrgActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener<ListView>, ResultCallback {

	@ViewInject(R.id.iv_back)
	ImageView backButton;

	@ViewInject(R.id.tv_right)
	TextView rightLabel;

	@ViewInject(R.id.lv_content)
	private PullToRefreshListView pullToRefreshList;
	/**
	 * The inner ListView of the pull-to-refresh wrapper; the adapter is set on it, not on the
	 * wrapper.
	 */
	ListView listView;
	OrgListAdapter orgAdapter; // 所有机构列表适配器

	@ViewInject(R.id.et_search)
	EditText searchInput;

	@ViewInject(R.id.imv_search)
	ImageView searchButton;

	ApiClient requestHelper;

	/**
	 * A 1-based page index: search sets it back to 1, and each pull adds 1 before requesting.
	 */
	int pageNumber = 1; // start from 1

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_unbound_institutional_users_layout);
		ViewUtils.inject(this);
		initViews();
		setClickListeners();
	}

	private void initViews() {
		// 右侧文字隐藏
		rightLabel.setVisibility(View.GONE);

		// pull refresh listview
		pullToRefreshList = (PullToRefreshListView) findViewById(R.id.lv_content);
		listView = pullToRefreshList.getRefreshableView();

		// init PullToRefreshLists
		pullToRefreshList.setOnRefreshListener(this); // set onRefresh listener
		// Mode.BOTH applies the label to both pull directions, and a pull in either direction
		// reaches onRefresh.
		pullToRefreshList.setRefreshingLabel(getResources().getString(R.string.pull_to_refresh), PullToRefreshBase.Mode.BOTH);

		requestHelper = new ApiClient(UnBindOrgActivity.this);
		requestHelper.addListener(this);

		searchInput.setHint("");

		List<OrganizationJoin> orgList = new ArrayList<OrganizationJoin>();
		// Starts with an empty list, so the screen stays blank until the first search reply is
		// appended.
		orgAdapter = new OrgListAdapter(UnBindOrgActivity.this, R.layout.item_no_bind_org, orgList);
		listView.setAdapter(orgAdapter);

	}

	private void setClickListeners() {
		backButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);

	}

	// 所有机构列表适配器
	class OrgListAdapter extends BaseListAdapter<OrganizationJoin> {
		final UnBindOrgActivity host = UnBindOrgActivity.this;

		public OrgListAdapter(Context context, int layoutResId, List<OrganizationJoin> datas) {
			super(context, layoutResId, datas);
		}

		@Override
		public void convert(int position, ViewHolder holder, OrganizationJoin organization) {
			holder.setText3(R.id.tv_org_name, organization.getWebsiteName());

			// Reads getOrganizationInfo() without a null check, so each item must carry
			// organization info.
			holder.setImageUrl(R.id.avatar, organization.getOrganizationInfo().getPicture());
			// Shows the organization id, converted to text, in the invite-number field.
			holder.setText3(R.id.tv_invite_num, organization.getOrganizationId() + "");

			// 整行点击
			holder.getConvertView().setOnClickListener(new OrgUnbindClickListener(this, organization));
			// 绑定按钮
			holder.getView(R.id.btn_bind).setOnClickListener(new OrgRemoveClickListener(this, organization));
		}

	}

	// PullToRefresh onRefresh*************************************************************************************************
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// The page number advances before the request and is not rolled back on an empty or failed
		// reply. Example: after a search (page 1), two pulls ask for pages 2 and 3 even if page 2
		// came back empty.
		pageNumber++;
		// Uses the search box's current trimmed text, which may differ from the term used for the
		// first page.
		requestHelper.getAllOrganizations(pageNumber, searchInput.getText().toString().trim());
	}

	// //////////http callback*******************************************************************************
	@Override
	public void onResult(String apiId, Object result, boolean isSuccess) {
		// Both indicators are stopped for every reply, whether it succeeded or not, before the
		// apiId branches run.
		dismissLoading();
		pullToRefreshList.onRefreshComplete();

		if ("http://client.example/ws/organization.do?action=getAllOrg&pageNumber={pageNumber}&searchParam={searchParam}".endsWith(apiId)) {
			if (isSuccess) {
				PageBean page = (PageBean) result;
				if (page != null && page.getDataList() != null && !(page.getDataList()).isEmpty()) {
					List organizationJoins = page.getDataList();
					// The new items are appended rather than replacing the list, so pages
					// accumulate; only a search tap clears the list.
					orgAdapter.addData(organizationJoins);
				} else {
					// pageNumber separates an empty first page (no data at all) from an empty
					// later page (no more data).
					if (pageNumber == 1) {
						ToastUtils.showToast(this, "抱歉,暂无数据!");
					} else {
						ToastUtils.showToast(this, "抱歉,暂无更多数据!");
					}
				}

			} else {
				ToastUtils.showToast(context, getResources().getString(R.string.tip_get_data_failure));
			}
		} else if ("http://client.example/ws/organization.do?action=setOrgJoin".endsWith(apiId)) {
			if (isSuccess) {
				// Only a successful join reply is handled; its message is shown in the result
				// dialog.
				ResponseMsg responseMsg = (ResponseMsg) result;
				// 显示结果
				showBindResult(UnBindOrgActivity.this, responseMsg.getMsg());
			}
		}
	}

	/**
	 * 
	 * 方法说明：显示结果弹框
	 */
	private void showBindResult(UnBindOrgActivity activity, String result) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity, AlertDialog.THEME_HOLO_LIGHT);
		View unBindDialog = LayoutInflater.from(activity).inflate(R.layout.dialog_red_flower, null);
		Button confirmButton = (Button) unBindDialog.findViewById(R.id.btn_sure);
		TextView text = (TextView) unBindDialog.findViewById(R.id.tv_get_flower);
		text.setText(result);

		// 弹出
		AlertDialog unBindDialog2 = builder.create();
		// The dialog is created before the listener so that the confirm button's listener can hold
		// it.
		confirmButton.setOnClickListener(new UnBindDialogClickListener(this, unBindDialog2));
		// The custom view, with zero spacing, replaces the builder's default content.
		unBindDialog2.setView(unBindDialog, 0, 0, 0, 0);
		unBindDialog2.setCanceledOnTouchOutside(false); // 不可点击空白区域退出
		unBindDialog2.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back: // 返回
			finish();
			break;
		case R.id.imv_search: // 搜索机构
			// The list is cleared before the empty-text check, so tapping search with a blank box
			// also empties the current results without sending a request.
			if (orgAdapter != null) {
				orgAdapter.clearData();
			}

			String searchString = searchInput.getText().toString().trim();
			if (!TextUtils.isEmpty(searchString)) {
				// A new search restarts paging at page 1, so later pulls continue from this term's
				// first page.
				pageNumber = 1;
				showLoading();
				requestHelper.getAllOrganizations(pageNumber, searchString);

			} else {
				ToastUtils.showToast(context, "");
			}

			break;
		default:
			break;
		}

	}

}
