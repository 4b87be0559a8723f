/*
 * Shows the user's coupons in a pull-to-refresh list, fetched page by page through ApiClient,
 * which reports back to onResult. onCreateView inflates the layout, and initViews wires the list
 * and starts the first load. onResult appends each non-empty page to the adapter's list. A pull
 * raises pageNumber before it asks, and onResult lowers it again when the request fails or returns
 * no payload, so pageNumber and the adapter's list are the state shared between the request path
 * and the callback. setUserVisibleHint reloads from page 1 whenever MineCardActivity's static
 * needRefresh flag is set, and then clears the flag.
 */
package com.dordelix.best_learn.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.course_market.MineCardActivity;
import com.dordelix.best_learn.pojo.Coupon;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;

import java.util.ArrayList;
import java.util.List;

public class CouponListFragment extends LazyFetchFragment implements PullToRefreshBase.OnRefreshListener<ListView>,ResultCallback{
	private static final String TAG = CouponListFragment.class.getSimpleName();
	ApiClient presenter;
	User user;
	ListView listView;
	ArrayList<Coupon> coupons;
	CouponAdapter adapter;
	
	/**
	 * Page last requested. It starts at 1, loadCoupons resets it to 1, and onRefresh and onResult
	 * move it up and down.
	 */
	int pageNumber = 1;
	@ViewInject(R.id.lv_content)
	private PullToRefreshListView pullRefreshList;
	boolean needRefresh = false;
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		MineCardActivity mineCardActivity = (MineCardActivity)getActivity();
		// The listView check stops a reload before onCreateView has built the list, because the
		// visibility hint can arrive before the view exists. The reload runs whether the page is
		// being shown or hidden, and it happens once each time the static flag is set.
		if(MineCardActivity.needRefresh && listView != null) {
			if(adapter != null) {
				adapter.clearCoupons();
			}
			loadCoupons();
			MineCardActivity.needRefresh = false;
		}
		super.setUserVisibleHint(isVisibleToUser);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with no parent, so the layout's root does not get layout params from a
		// container. ViewUtils.inject then fills the annotated pullRefreshList.
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.activity_card, null);
		ViewUtils.inject(this,view);
		initViews(view);
		return view;
	}
	private void initViews(View view) {
		pullRefreshList = (PullToRefreshListView) view.findViewById(R.id.lv_content);
		listView = pullRefreshList.getRefreshableView();
		pullRefreshList.setOnRefreshListener(this);
		
		// Both pull directions use the same string for their refreshing and release labels.
		pullRefreshList.setRefreshingLabel(getResources().getString(R.string.pull_to_refresh), PullToRefreshBase.Mode.BOTH);
		pullRefreshList.setReleaseLabel(getResources().getString(R.string.pull_to_refresh), PullToRefreshBase.Mode.BOTH);
		// loadCoupons calls setAdapter on listView, so it has to come after getRefreshableView has
		// set that field.
		loadCoupons();
	}
	/**
	 * Each call makes a new client, list and adapter, so earlier rows are dropped. pageNumber is
	 * reset, so the request asks for page 1.
	 */
	private void loadCoupons() {
		pageNumber = 1;
		presenter = new ApiClient(getActivity());
		presenter.addListener(this);
		user = UserPrefs.loadUser(getActivity());
		coupons = new ArrayList<Coupon>();
		adapter = new CouponAdapter(getActivity(),coupons);
		listView.setAdapter(adapter);
		presenter.getMyCoupons(user.getUid(), 3, pageNumber);
	}
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pulling from the top or the bottom does the same thing: move to the next page and
		// append. A failed page steps the page back, so the next pull asks for it again.
		++pageNumber;
		presenter.getMyCoupons(user.getUid(), 3, pageNumber);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResult(String methodUrl, Object obj, boolean success) {
		// Ends the pull spinner on every callback, including results for other requests, before
		// the URL is checked.
		pullRefreshList.onRefreshComplete();
		// Only the coupon request is handled. Results for any other method only stop the spinner.
		if("http://client.example/ws/coupon.do?action=myCoupon&uid={uid}&status={status}&pageNumber={pageNumber}".equals(methodUrl)) {
			if(success) {
			ResponseMsg<PageBean<Coupon>> msg = (ResponseMsg<PageBean<Coupon>>)obj;
				if(msg.getT() != null) {
					if(!msg.getT().getDataList().isEmpty()){
						List<Coupon> temp= msg.getT().getDataList();
						adapter.addCoupons(temp);
					}else {
						// An empty first page shows nothing, which leaves the list empty. An empty
						// later page shows a toast and keeps pageNumber, so after an empty page 3
						// the next pull asks for page 4.
						if(pageNumber != 1) {
							ToastUtils.showToast(getActivity(),"抱歉,暂无更多数据!");
						}
					}
				}else {
					// A success with no payload shows the server's message and steps the page
					// back. For example, a pull that moved from 2 to 3 returns to 2, and the next
					// pull asks for page 3 again. Page 1 is never lowered.
					ToastUtils.showToast(getActivity(), msg.getMsg());
					if(pageNumber > 1) {
						pageNumber--;
					}
				}
			}else {
				// A failed request gets the same step-back as a missing payload, with a fixed
				// failure toast.
				ToastUtils.showToast(getActivity(),"抱歉,获取数据失败!");
				if(pageNumber > 1) {
					pageNumber--;
				}
			}
		}
	}
	
	/**
	 * Holds the same ArrayList object that loadCoupons stored in the fragment's coupons field, so
	 * addCoupons and clearCoupons change that list too. Each coupon gets one of two row layouts.
	 */
	class CouponAdapter extends BaseAdapter {
		private final int normalType = 0;
		private final int cardType = 1;
		private LayoutInflater inflater;
		private Context context;
		private List<Coupon> coupons;
		public CouponAdapter(FragmentActivity activity,ArrayList<Coupon> coupons ) {
			context = activity;
			this.coupons = coupons;
			inflater = LayoutInflater.from(activity);
		}
		public void addCoupons(List<Coupon> temp) {
			coupons.addAll(temp);
			notifyDataSetChanged();
		}
		
		public void clearCoupons() {
			coupons.clear();
			notifyDataSetChanged();
		}
		
		@Override
		public int getCount() {
			return coupons.isEmpty() ? 0 : coupons.size();
		}

		@Override
		public int getViewTypeCount() {
			// Must match the two values getItemViewType returns, so that ListView only hands back
			// a recycled row built with the same layout and holder class.
			return 2;
		}
		
		@Override
		public int getItemViewType(int position) {
			// A coupon with money above 0 gets the card layout. A coupon with 0 or less gets the
			// plain layout, so money 50 gives cardType and money 0 gives normalType.
			return coupons.get(position).getMoney() > 0? cardType : normalType ;
		}

		@Override
		public Object getItem(int position) {
			// getView reads coupons by position directly, so getItem and getItemId are not used to
			// find data.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			int type = getItemViewType(position);
			// A new row inflates the layout for its type and keeps its views in a holder stored as
			// the tag. The binding switch below reads the holder back from that tag.
			if(null ==convertView) {
				switch (type) {
				case normalType:
					convertView = inflater.inflate(R.layout.item_have_use, null, false);
					NormalViewHolder normalHolder = new NormalViewHolder();
					normalHolder.nameText = (TextView) convertView.findViewById(R.id.tv_content);
					normalHolder.dateText = (TextView) convertView.findViewById(R.id.tv_date);
					normalHolder.exchangeText = (TextView) convertView.findViewById(R.id.tv_exchange);
					// Keeps the layout's own label at inflation time, so that a recycled row can
					// be put back to it.
					normalHolder.defaultExchange = normalHolder.exchangeText.getText();
					convertView.setTag(normalHolder);
					break;
				case cardType:
					convertView = inflater.inflate(R.layout.item_have_use_card, null, false);
					CardViewHolder cardHolder = new CardViewHolder();
					cardHolder.contentText = (TextView) convertView.findViewById(R.id.tv_content);
					cardHolder.dateText = (TextView) convertView.findViewById(R.id.tv_date);
					cardHolder.exchangeText = (TextView) convertView.findViewById(R.id.tv_exchange);
					cardHolder.moneyText = (TextView) convertView.findViewById(R.id.tv_amoun_val);
					convertView.setTag(cardHolder);
					break;

				default:
					break;
				}
			}else{
				switch (type) {
				case normalType:
					NormalViewHolder normalHolder = (NormalViewHolder) convertView.getTag();
					break;
				case cardType:
					CardViewHolder cardHolder = (CardViewHolder) convertView.getTag();
					break;

				default:
					break;
				}
			}
			switch (type) {
			case normalType:
				NormalViewHolder normalHolder = (NormalViewHolder) convertView.getTag();
				normalHolder.nameText.setText(coupons.get(position).getName());
				// Fills the {time} placeholder in the str_card_content string with the coupon's
				// end time.
				normalHolder.dateText.setText(getResources().
						getString(R.string.str_card_content).replace("{time}", coupons.get(position).getEndTime()));
				// Only statuses 3 and 4 set their own exchangeText here. Any other status shows the
				// layout's original text.
				normalHolder.exchangeText.setText(normalHolder.defaultExchange);
				if(coupons.get(position).getStatus() == 3) {
					normalHolder.exchangeText.setText("已兑换");
				}else if(coupons.get(position).getStatus() == 4) {
					normalHolder.exchangeText.setText("已过期");
				}
				break;
			case cardType:
				CardViewHolder cardHolder = (CardViewHolder) convertView.getTag();
				cardHolder.moneyText.setText(coupons.get(position).getMoney()+"");
				cardHolder.contentText.setText(coupons.get(position).getDescription());
				// Splits each time on a space and keeps only the first part, so a value such as "A
				// B" shows as "A".
				String startStr[] = coupons.get(position).getStartTime().split(" ");
				String endStr[] = coupons.get(position).getEndTime().split(" ");
				cardHolder.dateText.setText("有效期"+startStr[0]+"-"+endStr[0]);
				// Sets the default label first so that a recycled row does not keep the status
				// text of the coupon it showed before. Statuses 3 and 4 then replace that label.
				cardHolder.exchangeText.setText("待使用");
				if(coupons.get(position).getStatus() == 3 ) {
					cardHolder.exchangeText.setText("已兑换");
				}else if(coupons.get(position).getStatus() == 4) {
					cardHolder.exchangeText.setText("已使用");
				}
				break;

			default:
				break;
			}
			return convertView;
		}
		
		/**
		 * Caches the views looked up once per inflated row, so binding does not call findViewById
		 * again.
		 */
		public  class NormalViewHolder{
			TextView nameText;
			TextView dateText;
			TextView exchangeText;
			CharSequence defaultExchange;
		}
		public class CardViewHolder {
			TextView contentText;
			TextView dateText;
			TextView exchangeText;
			TextView moneyText;
		}

	}
	/**
	 * Does nothing. Loading is started from initViews and setUserVisibleHint instead.
	 */
	@Override
	public void loadData() {
		
	}

}
