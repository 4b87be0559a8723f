/*
 * Lists the organizations the user is bound to, using list, title and request members inherited
 * from BaseCodeActivity. loadData sets the title, attaches an empty adapter and asks the requester
 * for the user's organization joins. onResult appends the returned joins to that adapter, or shows
 * a toast on failure. Each row's click goes to HaveBindOrgClickListener together with that row's
 * join. A pull schedules HaveBindRefreshRunnable one second later.
 */
package com.dordelix.best_learn.course_market;

import android.content.Context;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.OrganizationJoin;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.widget.BaseListAdapter;
import com.dordelix.best_learn.widget.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 已经绑定机构界面
 *
 */
public class HaveBindOrgActivity extends BaseCodeActivity{
	
	OrgJoinAdapter adapter;
	
	@Override
	public void loadData() {
		titleView.setText("绑定机构");
		
		List<OrganizationJoin> oJoins = new ArrayList<>();
		// The adapter is attached before the request, so joins appended in onResult appear without
		// re-setting it.
		adapter = new OrgJoinAdapter(this, R.layout.item_bind_org, oJoins);
		listView.setAdapter(adapter);
		showLoading();
		
		requester.getOrgJoinByUid();
	}
	
	class OrgJoinAdapter extends BaseListAdapter<OrganizationJoin>{

		public OrgJoinAdapter(Context context, int viewLayoutId, List<OrganizationJoin> items) {
			super(context, viewLayoutId, items);
		}

		@Override
		public void convert(int position, ViewHolder holder, final OrganizationJoin organizationJoin) {
			holder.setText(R.id.tv_org_name, organizationJoin.getWebsiteName());//机构名称
			holder.setText(R.id.tv_invite_num, organizationJoin.getOrganizationId()+"");//机构id
			// The avatar comes from the nested organization info, so each join must carry one.
			holder.setImageUrl(R.id.avatar, organizationJoin.getOrganizationInfo().getPicture());
			//				注册item点击事件
			holder.getConvertView().setOnClickListener(new HaveBindOrgClickListener(this,organizationJoin));
		}
		
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResult(String action, Object result, boolean success) {
		dismissLoading();
		
		if ("http://client.example/ws/organization.do?action=getOrgJoinByUid".equals(action)) {
			if (success) {
				ResponseMsg<List<OrganizationJoin>> joinList = (ResponseMsg<List<OrganizationJoin>>) result;
				// A successful result with a null or empty list leaves the list unchanged and
				// shows no message.
				if (joinList.getT()!=null&&!joinList.getT().isEmpty()) {
					List<OrganizationJoin> orgJoinLists = joinList.getT();
					adapter.addData(orgJoinLists);
				}
			}else {
				ToastUtils.showToast(getContext(),"获取数据失败");
			}
		}
		
	}
	
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {

		// HaveBindRefreshRunnable runs on the list's handler after a 1000 ms delay rather than at
		// once.
		refreshListView.postDelayed(new HaveBindRefreshRunnable(this), 1000);
	}

}
