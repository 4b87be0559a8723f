/*
 * Shows a pull-to-refresh list of appointments that ApiClient fetches page by page, always with
 * the type argument 4. The fragment registers itself as the client's ResultCallback, so every
 * response arrives in onResult, which tells requests apart by the template string passed as code.
 * Fetched pages are appended to AppointAdapter. A successful status or coins change, signalled by
 * a response code of 1000, clears the rows and reloads from page 1. Each pull asks for the next
 * page, and a failed page request steps page back so that the same page is requested again.
 */
package com.dordelix.best_learn.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dordelix.best_learn.BaseFragment;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.Appoint;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 约定列表
 */
public class AppointListFragment2 extends BaseFragment implements PullToRefreshBase.OnRefreshListener<ListView>,ResultCallback{
	private static final String TAG=AppointListFragment2.class.getSimpleName();
	@ViewInject(R.id.lv_content)
	private PullToRefreshListView refreshList;
	ListView listView;
	
	AppointAdapter adapter;
	ApiClient requester;
	/**
	 * Next page to request. It starts at 1, grows by one on each pull, goes back by one when that
	 * page fails and goes back to 1 when a status change reloads the list.
	 */
	int page=1;
	boolean loading=false;
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The layout is inflated with a null parent, so its root is not attached to container
		// here.
		View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.activity_card, null);
		// xUtils injection fills the @ViewInject field; initViews then looks the list up again by
		// id and uses that result.
		ViewUtils.inject(this, rootView);
		initViews(rootView);
		return rootView;
	}

	private void initViews(View rootView) {
		refreshList = (PullToRefreshListView) rootView.findViewById(R.id.lv_content);
		refreshList.setOnRefreshListener(this);
		// Rows live in the inner ListView that PullToRefreshListView wraps, so the adapter is set
		// on that view rather than on the wrapper.
		listView = refreshList.getRefreshableView();
		
		requester=new ApiClient(getActivity());
		requester.addListener(this);
		// The first page is requested as soon as the views exist; its rows arrive later through
		// onResult and are appended.
		requester.getAppointList(4, page);
		
		List<Appoint> appoints=new ArrayList<Appoint>();
		// The adapter keeps this list, so appendData and clearData change what the ListView shows.
		adapter=new AppointAdapter(this.getActivity(), appoints);
		listView.setAdapter(adapter);

		
	}
	
	/**
	 * Binds each Appoint to a row with course, element, target and award text, and shows either an
	 * exchange button or an exchanged label, depending on status.
	 */
	class AppointAdapter extends BaseAdapter {
		final AppointListFragment2 owner = AppointListFragment2.this;
		Context context;
		private List<Appoint> appoints;
		public AppointAdapter(FragmentActivity activity, List<Appoint> appoints) {
			this.context=activity;
			this.appoints=appoints;
		}
		public void appendData(List<Appoint> appoints){
			this.appoints.addAll(appoints);
			notifyDataSetChanged();
		}
		public void clearData(){
			this.appoints.clear();
			notifyDataSetChanged();
		}
		public int getCount() {
			// Same as appoints.size(); an empty list gives 0 rows.
			return appoints.isEmpty() ? 0 : appoints.size();
		}
		public Object getItem(int position) {
			// Rows are reached only by position inside getView, so item and id lookups return
			// fixed values.
			return null;
		}
		public long getItemId(int position) {
			return 0;
		}
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// New rows look up their child views once and keep them in the tag; recycled rows read
			// them back.
			if (convertView==null) {
				holder=new ViewHolder();
				convertView=LayoutInflater.from(context).inflate(R.layout.item_wait_dispose, null);
				holder.refuseButton =  (Button) convertView.findViewById(R.id.btn_refuse);
				holder.agreeButton =  (Button) convertView.findViewById(R.id.btn_agree);
				holder.exchangeView =  (TextView) convertView.findViewById(R.id.tv_have_exchange);
				holder.courseView =  (TextView) convertView.findViewById(R.id.tv_course);
				holder.elementView =  (TextView) convertView.findViewById(R.id.tv_element);
				holder.targetView =  (TextView) convertView.findViewById(R.id.tv_target);
				holder.awardView =  (TextView) convertView.findViewById(R.id.tv_award);
				convertView.setTag(holder);
            }
			else {
                holder = (ViewHolder) convertView.getTag();
            }
			
			// The shared row layout has two buttons; here only the agree button is used,
			// relabelled, and the refuse button is hidden on every bind.
			holder.agreeButton.setText("兑换");
            holder.refuseButton.setVisibility(View.GONE);
            
            Appoint appoint=appoints.get(position);
            String course=appoint.getTrainLesson().getName();
            holder.courseView.setText(course);
            String element=appoint.getSetCourseComment().getContent();
            holder.elementView.setText(element);
            int target = appoint.getTarget();
            // For example, a target of 3 shows as 目标3个优.
            holder.targetView.setText("目标"+target+"个优");
            String award=appoint.getContent();
            holder.awardView.setText(award);
            
            int status=appoint.getStatus();
            final int type=appoint.getType();
            // Status 3 shows the button, wired to an AppointClickListener built for this row's
            // type and Appoint; status 4 swaps the button for the exchanged label.
            switch (status) {
			case 3://待兑换
				holder.agreeButton.setVisibility(View.VISIBLE);
				holder.exchangeView.setVisibility(View.GONE);
				holder.agreeButton.setOnClickListener(new AppointClickListener(this, type, appoint));
				break;
			case 4://已兑换
				holder.agreeButton.setVisibility(View.GONE);
				holder.exchangeView.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
			return convertView;
		}
		class ViewHolder{
			Button refuseButton;
			Button agreeButton;
			TextView exchangeView;
			TextView courseView;
			TextView elementView;
			TextView targetView;
			TextView awardView;
		}
	}
	
	@Override
	public void onResult(String code, Object data, boolean isSuccess) {
		// This runs for every response, whatever its kind or outcome, so the pull spinner stops in
		// each case.
		refreshList.onRefreshComplete();//停止刷新
		
		if ("http://client.example/ws/threeGoodElement.do?action=appointList&type={type}&pageNumber={pageNumber}".equals(code)) {
			if (isSuccess) {
				ResponseMsg<PageBean<Appoint>> resp= (ResponseMsg<PageBean<Appoint>>) data;
				if (resp.getT()!=null) {
					// An empty page adds nothing and leaves page unchanged; the toast says there
					// is no data on page 1 and no more data on later pages.
					if (!resp.getT().getDataList().isEmpty()) {
						adapter.appendData(resp.getT().getDataList());//成功
					}
					else{
						if (page==1) {
							ToastUtils.showToast(getActivity(), "抱歉,暂无数据!");
						}
						else{
							ToastUtils.showToast(getActivity(), "抱歉,暂无更多数据!");
						}
						
					}
				}
				else{
					// A null body means the page was not loaded, so page steps back (not below 1);
					// e.g. if page 3 fails, page becomes 2 and the next pull requests page 3
					// again.
					ToastUtils.showToast(getActivity(), resp.getMsg());
					if (page>1) {
						page--;
					}
				}
			}
			else{
				ToastUtils.showToast(getActivity(), "获取数据失败!");
				if (page>1) {
					page--;
				}
			}
		}
		else if ("http://client.example/ws/threeGoodElement.do?action=changeAppointStatus&id={id}&status={status}".equals(code)) {
			if (isSuccess) {
				ResponseMsg<Object> resp= (ResponseMsg<Object>) data;
				// 1000 is the code this fragment treats as success; the toast then shows the
				// server's message.
				if (resp.getCode()==1000) {
                    ToastUtils.showToast(getActivity(), resp.getMsg());
                    //重新读取数据
                    if (adapter!=null) {
						// Clearing before page is reset to 1 keeps old rows from mixing with the
						// reloaded first page.
						adapter.clearData();
						page=1;
						requester.getAppointList(4, page);//重新读取
					}
				}
				else{
					ToastUtils.showToast(getActivity(), resp.getMsg());
				}
			}
			else{
				ToastUtils.showToast(getActivity(), "操作失败!");
			}
		}
		else if ("http://client.example/ws/threeGoodElement.do?action=changeAppointStatusCoins&id={id}&coins={coins}".equals(code)) {
			// The coins change is handled the same way as the status change above.
			if (isSuccess) {
				ResponseMsg<Object> resp= (ResponseMsg<Object>) data;
				if (resp.getCode()==1000) {
                    ToastUtils.showToast(getActivity(), resp.getMsg());
                    //重新读取数据
                    if (adapter!=null) {
						adapter.clearData();
						page=1;
						requester.getAppointList(4, page);//重新读取
					}
				}
				else{
					ToastUtils.showToast(getActivity(), resp.getMsg());
				}
			}
			else{
				ToastUtils.showToast(getActivity(), "操作失败!");
			}
		}
	}
	
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Every pull requests the following page, and its rows are appended to those already
		// shown.
		page++;
		requester.getAppointList(4, page);
	}
}
