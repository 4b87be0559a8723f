/*
 * Lists the user's growth-time videos page by page with pull-to-refresh, and lets each video's
 * praises be exchanged for star coins through dialogs. onCreate injects the views through xUtils,
 * creates the ApiClient and requests page 1. onResult adds each non-empty page to the adapter and
 * attaches the adapter to the list. A successful exchangeCoins response clears the list and
 * reloads page 1. Back and the right title button go through viewOnclick.
 */
package com.dordelix.best_learn.course_market;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.SpecialVideo;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.NavigationUtils;
import com.dordelix.best_learn.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:我的成长时光
 */
public class MineGrowthTimeActivity extends BaseActivity implements
		PullToRefreshBase.OnRefreshListener<ListView>, ResultCallback {

	/**
	 * The injected fields are filled by ViewUtils.inject, which onCreate calls after
	 * setContentView and before initViews uses them.
	 */
	@ViewInject(R.id.tv_title)
	TextView titleView;
	@ViewInject(R.id.tv_right)
	TextView rightView;
	@ViewInject(R.id.lv_content)
	PullToRefreshListView refreshListView;

	ListView listView;
	ApiClient requestLoader;
	GrowthTimeAdapter adapter;

	/**
	 * One-based page index for loadMyGrowthTimes: raised on each pull, lowered after a failed
	 * later page, and reset to 1 after a successful exchange.
	 */
	int pageNumber = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_growth_time);
		ViewUtils.inject(this);

		initViews();
	}

	private void initViews() {
		titleView.setText("我的成长时光");
		rightView.setVisibility(View.VISIBLE);
		rightView.setText("兑换记录");
		rightView.setOnClickListener(new MineGrowthTimeClickListener(this));

		refreshListView.setOnRefreshListener(this);
		listView = refreshListView.getRefreshableView();
		
		requestLoader = new ApiClient(this);
		requestLoader.addListener(this);
		showLoading();
		requestLoader.loadMyGrowthTimes(pageNumber);

		// The adapter is not attached to the list here; onResult attaches it once a non-empty page
		// arrives.
		List<SpecialVideo> data = new ArrayList<SpecialVideo>();
		adapter = new GrowthTimeAdapter(data);
	}

	class GrowthTimeAdapter extends BaseAdapter {
		final MineGrowthTimeActivity outer = MineGrowthTimeActivity.this;
		private List<SpecialVideo> videos;

		public GrowthTimeAdapter(List<SpecialVideo> videos) {
			this.videos = videos;
		}
		
		public void clearData(){
			videos.clear();
			this.notifyDataSetChanged();
		}

		public void addData(List<SpecialVideo> videos) {
			this.videos.addAll(videos);
			this.notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return videos == null ? 0 : videos.size();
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
			ViewHolder holder = null;
			// Rows are reused through a ViewHolder stored in the view's tag, so the lookups run
			// only when a row is first inflated.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(MineGrowthTimeActivity.this)
						.inflate(R.layout.item_mine_growth_time, null);
				holder.cover = (ImageView) convertView
						.findViewById(R.id.iv_video);
				holder.nameView = (TextView) convertView
						.findViewById(R.id.tv_name);
				holder.watchNumView = (TextView) convertView
						.findViewById(R.id.tv_watch_num);
				holder.timeView = (TextView) convertView
						.findViewById(R.id.tv_time);
				holder.exchangeView = (TextView) convertView
						.findViewById(R.id.tv_exchange);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// A null entry skips binding, so a reused row keeps what it showed before.
			if (videos.get(position) != null) {

				final SpecialVideo video = videos.get(position);
				if (holder.cover != null) {
					ImageLoader.getInstance().displayImage(video.getImg(),
							holder.cover);
				}
				holder.nameView.setText(video.getTitle());
				holder.watchNumView.setText(String.valueOf(video
						.getAccessCount()));
				holder.timeView.setText(String.valueOf(video.getCreateTime()));
				// Each exchange click gets this row's video, so the dialog that follows works on
				// that item.
				holder.exchangeView
						.setOnClickListener(new MineGrowthVideoItemClickListener(
								this, video));

			}
			return convertView;
		}

		class ViewHolder {
			ImageView cover;
			TextView nameView;
			TextView watchNumView;
			TextView timeView;
			TextView exchangeView;
		}
	}

	// 暂无星币弹框
	final void showNoStarCoinsDialog(final SpecialVideo video) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this, 3);
		View view = LayoutInflater.from(this).inflate(
				R.layout.exchange_no_star_coins, null);
		TextView tvSure = (TextView) view.findViewById(R.id.tv_sure);

		final AlertDialog dialog = builder.create();
		// Zero spacing lets the custom layout fill the dialog with no padding around it.
		dialog.setView(view, 0, 0, 0, 0);
		dialog.show();

		tvSure.setOnClickListener(new MineGrowthTimeDismissListener(this,
				dialog));
	}

	void showExchangeDialog(final SpecialVideo video) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this, 3);
		View view = LayoutInflater.from(this).inflate(
				R.layout.exchange_star_coins, null);

		TextView tvSure = (TextView) view.findViewById(R.id.tv_sure);
		TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);
		TextView tvPraiseNum = (TextView) view.findViewById(R.id.tv_praise_num);
		TextView tvCoinsNum = (TextView) view.findViewById(R.id.tv_coins_num);

		final AlertDialog dialog = builder.create();
		dialog.setView(view, 0, 0, 0, 0);
		dialog.show();

		// Division and multiplication bind before string concatenation, so the coin figure is
		// worked out first; if the praise count is an integer, the division truncates, so 1200
		// praises give 1200/500 = 2, times 25 = 50 coins, and any count under 500 gives 0.
		tvCoinsNum.setText(Html
				.fromHtml("<FONT color='#FDF9F9'>可兑换成</FONT>"
						+ "<FONT color='#FFED7E'>" + video.getPraiseCount()
						/ 500 * 25 + "</FONT>"
						+ "<FONT color='#FDF9F9'>星币</FONT>"));
		// Replaces the {count} placeholder in the resource string with the raw praise count.
		tvPraiseNum.setText(this
				.getResources()
				.getString(R.string.str_have_get_num_praise)
				.replace("{count}", String.valueOf(video.getPraiseCount())));
		// The confirm listener gets both the video and the dialog, so it can act on that item and
		// close the dialog.
		tvSure.setOnClickListener(new MineGrowthTimePraiseListener(this, video,
				dialog));
		cancel.setOnClickListener(new MineGrowthTimeCancelListener(this, dialog));

	}

	/**
	 * xUtils sends clicks on both ids here: back closes the activity, and the right button opens
	 * the exchange record screen.
	 */
	@OnClick({ R.id.btn_left, R.id.tv_right })
	public void viewOnclick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			this.finish();
			break;
		case R.id.tv_right:
			NavigationUtils.openGrowthTimeExchangeRecord(this);
			break;

		default:
			break;
		}
	}

	/**
	 * 刷新加载
	 */
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pulls from either end ask for the next page, whose rows are added after the current
		// ones.
		pageNumber++;
		requestLoader.loadMyGrowthTimes(pageNumber);
	}

	@Override
	public void onResult(String requestUrl, Object result, boolean succeed) {
		// The loading dialog and the refresh indicator are cleared for every response before the
		// URL is checked.
		dismissLoading();
		this.refreshListView.onRefreshComplete();
		// 获取我的成长时光列表
		if ("http://client.example/ws/growthTime.do?action=myGrowthTimeList&pageNumber={pageNumber}".equals(requestUrl)) {
			if (succeed) {
				PageBean pageBean = (PageBean) result;
				// The adapter is attached again for every non-empty page, and the first such page
				// is what attaches it at all.
				if (pageBean != null && !pageBean.getDataList().isEmpty()) {
					adapter.addData(pageBean.getDataList());
					listView.setAdapter(adapter);
				}else{
					if (pageNumber == 1) {
						ToastUtils.showToast(this, "抱歉,还没有视频哦");
					} else {
						ToastUtils.showToast(this, "抱歉,已经没有更多视频");
					}
				}
			} else if (pageNumber > 1) {
				pageNumber--;
			}
		} else if ("http://client.example/ws/growthTime.do?action=exchangeCoins&videoId={videoId}&praise={praise}".equals(requestUrl)) {
			// On success the server's message is shown as a toast, and the list is cleared and
			// reloaded from page 1.
			if (succeed) {
				ToastUtils.showToast(this, (String) result);
				adapter.clearData();
				this.showLoading();
				pageNumber = 1;
				this.requestLoader.loadMyGrowthTimes(pageNumber);
			} else {
				ToastUtils.showToast(this, "兑换失败");
			}
		}

	}

}
