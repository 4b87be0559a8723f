/*
 * Lists the user's secret-package orders in a pull-to-refresh list whose first row is a WebView of
 * explanatory HTML. setupViews wires the list, the adapter and the WebView, registers the activity
 * with an ApiClient and asks for page 1. Every response arrives in onResult, which tells requests
 * apart by their action string. Order pages are appended to BookSecretAdapter. The explanation
 * request is fired when the header row is inflated, and its HTML goes to both web views through
 * loadHtml. Each refresh asks for the next page, and an empty first page swaps the list for the
 * submit layout.
 */
package com.dordelix.best_learn.course_market;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.adapter.BaseListAdapter;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.BookSecret;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.StarRegulation;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.FormatUtil;
import com.dordelix.best_learn.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的蜜籍订单
 */
public class ThreeGoodMySecretActivity extends BaseActivity implements
		PullToRefreshBase.OnRefreshListener<ListView>, ResultCallback {

	private static final String TAG = ThreeGoodMySecretActivity.class
			.getSimpleName();

	@ViewInject(R.id.tv_title)
	TextView titleView;

	@ViewInject(R.id.tv_right)
	TextView rightText;

	@ViewInject(R.id.rl_submit)
	RelativeLayout submitLayout;

	@ViewInject(R.id.btn_submit)
	Button submitButton;

	@ViewInject(R.id.btn_why_upload)
	Button whyUploadButton;

	@ViewInject(R.id.webView)
	WebView webView;

	/**
	 * This is the WebView inside the list's header row. It stays null until getView first inflates
	 * that row, which is why loadHtml checks it.
	 */
	WebView itemWebView;

	ListView listView;

	@ViewInject(R.id.lv_content)
	private PullToRefreshListView refreshListView;

	BookSecretAdapter adapter;

	/**
	 * Holds the page last requested; it starts at 1 and only goes up, in onRefresh.
	 */
	int pageNumber = 1;

	/**
	 * Created in setupViews; both onRefresh and the header row use it, so neither may run before
	 * setup.
	 */
	ApiClient secretRequest = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_three_good_secret_mine);
		ViewUtils.inject(this);
		setupViews();
	}

	private void setupViews() {
		titleView.setText(getResources().getString(
				R.string.str_my_three_good_secret_package));
		rightText.setVisibility(View.INVISIBLE);
		rightText.setText(getResources().getString(
				R.string.title_three_good_course_mine));

		listView = refreshListView.getRefreshableView();
		refreshListView.setOnRefreshListener(this);
		refreshListView.setRefreshingLabel(
				getResources().getString(R.string.pull_to_refresh),
				PullToRefreshBase.Mode.BOTH);
		refreshListView.setReleaseLabel(
				getResources().getString(R.string.pull_to_refresh),
				PullToRefreshBase.Mode.BOTH);
		// The adapter starts empty yet shows one row at once, the header, because getCount adds
		// one.
		adapter = new BookSecretAdapter(getContext(), new ArrayList<BookSecret>());
		listView.setAdapter(adapter);

		WebSettings setting = webView.getSettings();
		setting.setJavaScriptEnabled(true);
		setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webView.setWebViewClient(new SecretWebViewClient());

		secretRequest = new ApiClient(context);
		secretRequest.addListener(this);
		// This is the first page request; its answer shows either the orders or the empty-state
		// layout.
		showLoading();
		secretRequest.loadBookSecretOrders(pageNumber);
	}

	private void fitImagesToWidth() {

		// The injected script sets every img to full width with automatic height, so pictures
		// scale to the WebView width and keep their aspect ratio. It always targets the webView
		// field, whichever view finished loading.
		webView.loadUrl("javascript:(function(){" + "var objs = "
				+ "document.getElementsByTagName('img'); "
				+ "for(var i=0;i<objs.length;i++)  " + "{"
				+ "var img = objs[i];   " + "    img.style.width = '100%';      "
				+ " img.style.height = 'auto';" + "   " + "}" + "})()");
	}

	@OnClick({ R.id.btn_left, R.id.btn_why_upload })
	public void viewOnclick(View v) {
		// Only the back button is handled; a click on btn_why_upload reaches the default branch
		// and does nothing here.
		switch (v.getId()) {
		case R.id.btn_left:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onResult(final String action, final Object result,
			final boolean isFromNet) {
		// This runs for every action, so the refresh indicator and the loading dialog both close
		// whichever request answered.
		refreshListView.onRefreshComplete();
		dismissLoading();
		if ("http://client.example/ws/coursePackage.do?action=getBookSecretOrderList&pageNumber={pageNumber}"
				.equals(action)) {
			if (isFromNet) {
				final PageBean page = (PageBean) result;
				// Only a page with at least one order counts as data.
				if ((page != null) && (page.getDataList() != null)
						&& (page.getDataList().size() > 0)) {
					refreshListView.setVisibility(View.VISIBLE);
					submitLayout.setVisibility(View.GONE);
					final List<BookSecret> packages = page.getDataList();
					// The page's orders are added after those already shown, so each refresh grows
					// the list rather than replacing it.
					adapter.addAll(packages);
				} else {
					// An empty answer matters only on page 1, where there are no orders at all and
					// the submit layout replaces the list. On later pages an empty answer leaves
					// the list as it was, though pageNumber has already moved on.
					if (pageNumber == 1) {
						refreshListView.setVisibility(View.GONE);
						submitLayout.setVisibility(View.VISIBLE);
						submitButton
								.setOnClickListener(new NotBoughtDialogClickListener(
										this));
						whyUploadButton
								.setOnClickListener(new RefreshSecretClickListener(
										this));
					}
				}
			} else {
				// A result that did not come from the network is treated as a failure and only
				// shows a toast.
				ToastUtils
						.showToast(
								getContext(),
								getResources().getString(
										R.string.tip_get_data_failure));
			}
		} else if ("http://client.example/ws/coursePackage.do?action=whyUploadInspiration"
				.equals(action)) {
			if (isFromNet) {
				final StarRegulation required = (StarRegulation) result;
				showRegulation(required);
			} else {
				ToastUtils
						.showToast(
								getContext(),
								getResources().getString(
										R.string.tip_get_data_failure));
			}
		}
	}

	private void showRegulation(StarRegulation result) {
		// A null result leaves both web views unchanged.
		if (result != null) {
			loadHtml(result.getStarRegulation());
		}

	}

	private void loadHtml(String starRequired) {
		// The same HTML goes to both views as UTF-8 text/html with a null base URL.
		if (webView != null) {
			webView.loadDataWithBaseURL(null, starRequired, "text/html", "UTF-8", null);
		}
		if (itemWebView != null) {
			itemWebView.loadDataWithBaseURL(null, starRequired, "text/html", "UTF-8", null);
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// This ignores the pull direction, and each refresh asks for the next page: after the
		// first load, 1 becomes 2, then 3.
		pageNumber++;
		secretRequest.loadBookSecretOrders(pageNumber);
	}

	private class SecretWebViewClient extends WebViewClient {

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			fitImagesToWidth();
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// It loads the link in the same view and returns true, so navigation stays inside the
			// WebView instead of passing to another app.
			view.loadUrl(url);
			return true;
		}
	}

	class BookSecretAdapter extends BaseListAdapter<BookSecret> {

		public BookSecretAdapter(Context mContext, List<BookSecret> items) {
			super(mContext, items);
		}

		// 第一行是说明网页，其余是订单
		@Override
		public int getItemViewType(int position) {
			// Position 0 is the header, and orders sit at positions 1 and up.
			return position == 0 ? 0 : 1;
		}

		@Override
		public int getCount() {
			// One extra row is added for the header; for example, three orders give a count of 4.
			return super.getCount() + 1;
		}

		@Override
		public int getViewTypeCount() {
			// Two view types keep the ListView from handing a header view to an order row or the
			// reverse.
			return 2;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			BookSecretViewHolder holder = null;
			int viewType = getItemViewType(position);

			switch (viewType) {
			case 0:
				// The header is built only when no view is recycled; building it also starts the
				// explanation request.
				if (convertView == null) {
					convertView = LayoutInflater.from(getContext()).inflate(
							R.layout.item_webview, null);
					itemWebView = (WebView) convertView
							.findViewById(R.id.top_webview);
					itemWebView.setVisibility(View.VISIBLE);
					WebSettings setting = itemWebView.getSettings();
					setting.setJavaScriptEnabled(true);
					setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
					itemWebView.setWebViewClient(new SecretWebViewClient());

					showLoading();
					secretRequest.whyUploadInspiration();
				}
				break;
			case 1:
				if (convertView == null) {
					holder = new BookSecretViewHolder();
					convertView = LayoutInflater.from(getContext()).inflate(
							R.layout.item_three_good_combo_new, null);
					holder.comboName = (TextView) convertView
							.findViewById(R.id.tv_combo_name);
					holder.time = (TextView) convertView
							.findViewById(R.id.tv_time);
					holder.count = (TextView) convertView
							.findViewById(R.id.tv_num);
					holder.total = (TextView) convertView
							.findViewById(R.id.tv_all);
					holder.comboDesc = (TextView) convertView
							.findViewById(R.id.tv_combo_desc);
					holder.price = (TextView) convertView
							.findViewById(R.id.tv_price);
					holder.outPrice = (TextView) convertView
							.findViewById(R.id.tv_out_price);
					holder.checkThinking = (TextView) convertView
							.findViewById(R.id.tv_check_thinking);
					holder.operationButton = (TextView) convertView
							.findViewById(R.id.btn_operation1);
					holder.detailButton = (TextView) convertView
							.findViewById(R.id.btn_datail);
					holder.statusText = (TextView) convertView
							.findViewById(R.id.tv_combo_status);
					convertView.setTag(holder);
				} else {
					holder = (BookSecretViewHolder) convertView.getTag();
				}
				// This is set before the null check, so the view is visible even for a null entry.
				holder.checkThinking.setVisibility(View.VISIBLE);
				// Rows are shifted by the header, so position 3 shows item 2. A null entry skips
				// binding, and the row keeps whatever its recycled view showed.
				if (getItems().get(position - 1) != null) {

					BookSecret bookSecret = getItems().get(
							position - 1);
					// State 0 shows as paid and gets the share listener; any other state shows as
					// shipped and gets the save listener.
					if (bookSecret.getUserRelation().getState() == 0) {
						holder.statusText.setText("已付款");
						holder.detailButton
								.setOnClickListener(new SecretShareClickListener(
										this, bookSecret));
					} else {
						holder.statusText.setText("已发货");
						holder.detailButton
								.setOnClickListener(new SecretSaveClickListener(
										this, bookSecret));
					}

					String name = bookSecret.getName();
					// Text from the first '(' on is dropped; for example, 'Set A(3 books)' shows
					// as 'Set A'.
					if (name.contains("(")) {
						int index = name.indexOf("(");
						String shownName = name.substring(0, index);
						holder.comboName.setText(shownName);
					} else {
						holder.comboName.setText(name);
					}
					holder.price.setText("¥" + bookSecret.getPricePackage());
					holder.outPrice.setText(getContext().getString(
							R.string.str_price_counter).replace("{money}",
							String.valueOf(bookSecret.getPriceCounter())));
					holder.time.setText(bookSecret.getCreatTime());
					holder.count.setText("共计" + bookSecret.getBuyAmount()
							+ "件蜜籍");
					// The total is price times amount in float, rounded by FormatUtil; price 19.9
					// and amount 3 give about 59.7.
					holder.total.setText("合计："
							+ FormatUtil.roundFloat(bookSecret
									.getPricePackage().floatValue() * bookSecret.getBuyAmount()));

					// Visibility is set on both branches because a recycled row may still show the
					// previous order's description.
					if (bookSecret.getIntroduction() != null
							&& !"".equals(bookSecret.getIntroduction())) {
						holder.comboDesc.setVisibility(View.VISIBLE);
						holder.comboDesc.setText(getContext().getString(
								R.string.str_combo_desc).replace("{desc}",
								bookSecret.getIntroduction()));
					} else {
						holder.comboDesc.setVisibility(View.GONE);
					}
					holder.operationButton.setVisibility(View.VISIBLE);
					holder.operationButton
							.setOnClickListener(new EmptySecretClickListener(
									this));
					holder.checkThinking
							.setOnClickListener(new SecretShareWithModeListener(
									this, bookSecret));
					// A view keeps only its last click listener, so taps on checkThinking go to
					// SecretActionClickListener.
					holder.checkThinking
							.setOnClickListener(new SecretActionClickListener(
									this, bookSecret));

					// A tap anywhere else on the row goes to the download listener.
					convertView.setOnClickListener(new SecretDownloadClickListener(
							this, bookSecret));
				}

				break;
			default:
				break;
			}
			return convertView;
		}

		class BookSecretViewHolder {
			TextView comboName; // 组合名称
			TextView operationButton; // 操作按钮
			TextView time;
			TextView count; // 蜜籍数量
			TextView total; // 总共
			TextView comboDesc; // 组合介绍
			TextView price; // 售价
			TextView outPrice; // 门市价
			TextView checkThinking; // 查看心得
			TextView detailButton;
			TextView statusText;

		}

		@Override
		public View getItemView(int position, View convertView, ViewGroup parent) {
			return null;
		}

	}

}
