/*
 * Lists the user's coupons with status 1 in a pull-to-refresh ListView and lets the user exchange
 * a waiting coupon through a confirmation dialog. initView wires the list and an ApiClient whose
 * replies come back to onResult. loadCoupons builds the adapter and requests page 1 for the stored
 * user's uid, and each pull then requests and appends the next page. A successful status change
 * sets MineCardActivity.needRefresh, clears the adapter and reloads from page 1. The adapter picks
 * one of two row layouts for each coupon, depending on whether its money is positive.
 */
package com.dordelix.best_learn.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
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

/**
 * 我的优惠券
 * 
 */
public class CouponFragment extends LazyFetchFragment implements PullToRefreshBase.OnRefreshListener<ListView>, ResultCallback {
	private static final String TAG = CouponListFragment.class.getSimpleName();
	@ViewInject(R.id.lv_content) private PullToRefreshListView refreshListView;
	ListView listView;
	ApiClient apiClient;
	User user;
	/**
	 * 1-based number of the last coupon page requested. onRefresh increments it, and a successful
	 * exchange resets it to 1.
	 */
	int pageNumber = 1;
	boolean isLoading = false;
	ArrayList<Coupon> couponList;
	CouponAdapter adapter;
	User currentUser;

	/**
	 * Left empty. The first request is made from initView when the view is created.
	 */
	@Override
	public void loadData() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.activity_card, null);
		ViewUtils.inject(this, view);
		initView(view);
		return view;
	}

	/** 初始化视图 */
	private void initView(View view) {
		refreshListView = (PullToRefreshListView) view.findViewById(R.id.lv_content);
		listView = refreshListView.getRefreshableView();
		refreshListView.setOnRefreshListener(this);
		// The refreshing label and the release label both use the pull_to_refresh string, for both
		// pull directions.
		refreshListView.setRefreshingLabel(getResources().getString(R.string.pull_to_refresh), PullToRefreshBase.Mode.BOTH);
		refreshListView.setReleaseLabel(getResources().getString(R.string.pull_to_refresh), PullToRefreshBase.Mode.BOTH);
		apiClient = new ApiClient(getActivity());
		apiClient.addListener(this);
		loadCoupons();
	}

	/** 加载优惠券 */
	private void loadCoupons() {
		// The user is read from UserPrefs, so a stored user must exist. Its uid is used for every
		// coupon request, including later pages and the reload after an exchange.
		user = UserPrefs.loadUser(getActivity());
		currentUser = UserPrefs.loadUser(getActivity());
		// A new list and adapter are built each time this runs, replacing any rows shown before.
		couponList = new ArrayList<Coupon>();
		adapter = new CouponAdapter(getActivity(), couponList);
		listView.setAdapter(adapter);
		// Paired with the hideLoading call at the start of onResult.
		showLoading();
		// Status argument 1 selects which coupons are listed. onRefresh and the reload after an
		// exchange pass the same value.
		apiClient.getMyCoupons(currentUser.getUid(), 1, pageNumber);
	}

	/** 兑换优惠券 */
	private void showExchangeDialog(final Coupon coupon) {
		// The dialog is shown before its window is adjusted, and setContentView comes last.
		// AlertDialog installs its own content when first shown, which would replace a layout set
		// earlier.
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		View layout = getActivity().getLayoutInflater().inflate(R.layout.dialog_is_exchange, null);
		final AlertDialog dialog = builder.create();
		dialog.show();
		Window window = dialog.getWindow();
		window.getDecorView().setPadding(0, 0, 0, 0);
		window.setGravity(Gravity.CENTER);
		window.setWindowAnimations(R.style.DialogAnimation);
		WindowManager.LayoutParams lp = window.getAttributes();
		// Both dimensions are MATCH_PARENT and the decor padding is zero, so the layout fills the
		// screen.
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(lp);
		dialog.setContentView(layout);
		TextView tv_content1 = (TextView) layout.findViewById(R.id.tv_content1);
		TextView tv_content2 = (TextView) layout.findViewById(R.id.tv_content2);
		Button btn_sure = (Button) layout.findViewById(R.id.btn_sure);
		Button btn_cancel = (Button) layout.findViewById(R.id.btn_cancel);
		btn_sure.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Confirm sends status 3 for this coupon's id and closes the dialog. The list is
				// refreshed only when the reply reaches onResult.
				apiClient.changeCouponStatus(coupon.getId(),3);
				dialog.dismiss();

			}
		});
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();

			}
		});
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Each pull requests the next page and appends it. For example, after page 1 a pull asks
		// for page 2.
		pageNumber++;
		apiClient.getMyCoupons(currentUser.getUid(), 1, pageNumber);
	}

	@Override
	public void onResult(String apiName, Object result, boolean success) {
		// Every reply, from either endpoint, hides the loading view and stops the refresh
		// animation first.
		hideLoading();
		refreshListView.onRefreshComplete();
		// Matched against the my-coupon URL template. Other replies fall through to the
		// status-change branch.
		if ("http://client.example/ws/coupon.do?action=myCoupon&uid={uid}&status={status}&pageNumber={pageNumber}".equals(apiName)) {
			if (success) {
				ResponseMsg res = (ResponseMsg) result;
				if (res.getT() != null) {
					if (!((PageBean) res.getT()).getDataList().isEmpty()) {
						@SuppressWarnings("unchecked")
						List<Coupon> coupons = ((PageBean) res.getT()).getDataList();
						adapter.addCoupons(coupons);
					} else if (pageNumber != 1) {
						ToastUtils.showToast(getActivity(), "抱歉,暂无更多数据!");
					}
				} else {
					ToastUtils.showToast(getActivity(), res.getMsg());
				}
			} else {
				ToastUtils.showToast(getActivity(), "抱歉,获取数据失败!");
			}
		}else if("http://client.example/ws/coupon.do?action=changeStatus&id={id}&status={status}".equals(apiName)){
			if(success){
				ResponseMsg res = (ResponseMsg) result;
				ToastUtils.showToast(getActivity(), res.getMsg());
				MineCardActivity.needRefresh = true;
				// After a successful exchange the rows are cleared and page 1 is requested again,
				// so the coupon's new state comes from the server instead of being changed
				// locally.
				if (adapter != null) {
					adapter.clearCoupons();
					pageNumber = 1;
					apiClient.getMyCoupons(currentUser.getUid(), 1, pageNumber);
				}
			}else{
				ToastUtils.showToast(getActivity(), "兑换失败!");
			}
		}
	}

	/**
	 * The adapter shares the fragment's couponList instance, so addCoupons and clearCoupons change
	 * that same list.
	 */
	class CouponAdapter extends BaseAdapter {
		/**
		 * View type ids must lie in 0..getViewTypeCount()-1, which is 0 and 1 here, as ListView
		 * requires.
		 */
		private final int TYPE_WAIT = 0;// 待兑换
		private final int TYPE_CARD = 1;// 优惠卡
		List<Coupon> coupons;
		private LayoutInflater inflater;
		private Context context;

		public class CardViewHolder {
			TextView content, date, exchange,amount;// 文本
		}

		public class WaitUseViewHolder {
			TextView content, date, exchange;// 文本
		}

		public CouponAdapter(FragmentActivity context, ArrayList<Coupon> list) {
			this.context = context;
			coupons = list;
			inflater = LayoutInflater.from(context);
		}

		public void addCoupons(List<Coupon> coupons) {
			this.coupons.addAll(coupons);
			// 通知改变
			notifyDataSetChanged();
		}
		public void clearCoupons() {
			this.coupons.clear();
			// 通知改变
			notifyDataSetChanged();
		}

		@Override
		public int getViewTypeCount() {
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			// A coupon with money above 0 uses the card layout, and money of 0 or less uses the
			// waiting layout. For example, money 20 gives TYPE_CARD and 0 gives TYPE_WAIT.
			return coupons.get(position).getMoney()>0?TYPE_CARD:TYPE_WAIT;
		}

		@Override
		public int getCount() {
			return coupons.isEmpty() ? 0 : coupons.size();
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
		public View getView(int position, View view, ViewGroup parent) {
			int type = getItemViewType(position);
			// ListView recycles rows per view type, so a convertView passed in matches this
			// position's type and its tag holds the matching holder class.
			if (view == null) {
				switch (type) {
				case TYPE_WAIT:
					view = inflater.inflate(R.layout.item_wait_use, null, false);
					WaitUseViewHolder holder_s = new WaitUseViewHolder();
					holder_s.content = (TextView) view.findViewById(R.id.tv_content);
					holder_s.date = (TextView) view.findViewById(R.id.tv_date);
					holder_s.exchange = (TextView) view.findViewById(R.id.tv_exchange);
					view.setTag(holder_s);
					break;
				case TYPE_CARD:
					view = inflater.inflate(R.layout.item_wait_use_card, null, false);
					CardViewHolder holder_w = new CardViewHolder();
					holder_w.content = (TextView) view.findViewById(R.id.tv_content);
					holder_w.date = (TextView) view.findViewById(R.id.tv_date);
					holder_w.exchange = (TextView) view.findViewById(R.id.tv_exchange);
					holder_w.amount = (TextView) view.findViewById(R.id.tv_amoun_val);
					view.setTag(holder_w);
					break;
				}
			} else {
				switch (type) {
				case TYPE_WAIT:
					WaitUseViewHolder holder_s = (WaitUseViewHolder) view.getTag();
					break;
				case TYPE_CARD:
					CardViewHolder holder_w = (CardViewHolder) view.getTag();
					break;
				}
			}
			 // 绑定数据
			switch (type) {
			case TYPE_WAIT:
				WaitUseViewHolder holder_s = (WaitUseViewHolder) view.getTag();
				holder_s.content.setText(coupons.get(position).getName());
				// The {time} placeholder in str_card_content is replaced with the coupon's end
				// time, which must not be null.
				holder_s.date.setText(getResources().getString(R.string.str_card_content).replace("{time}", coupons.get(position).getEndTime()));
				// Only waiting rows get a click handler. A tap opens the exchange dialog for the
				// coupon at this position.
				view.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						showExchangeDialog(coupons.get(position));
					}
				});
				break;
			case TYPE_CARD:
				CardViewHolder holder_w = (CardViewHolder) view.getTag();
				holder_w.amount.setText(coupons.get(position).getMoney()+"");
				holder_w.content.setText(coupons.get(position).getDescription());
				// Only the text before the first space of each time is kept, so a value with a
				// trailing clock part shows just its leading part. Both start and end times must
				// be non-null.
				String time1[] = coupons.get(position).getStartTime().split(" ");
				String time2[] = coupons.get(position).getEndTime().split(" ");
				holder_w.date.setText("有效期"+time1[0]+"-"+time2[0]);
				// Card rows always show the fixed 待使用 label.
				holder_w.exchange.setText("待使用");
				break;
			}
			return view;
		}
	}
}
