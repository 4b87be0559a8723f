/*
 * Lists the user's book orders page by page in a pull-to-refresh list. A WebView header shows the
 * HTML that the server sends with the first page. initViews registers the activity with ApiClient
 * and requests page 1, and initWebView then builds the header and attaches SecretOrderAdapter.
 * onResult handles three reply URLs: regulation text, order pages and the confirm-receipt result.
 * A confirmed receipt, or a RESULT_OK result for request code 100, rebuilds the list: the header
 * is removed, the items are cleared and page 1 is requested again, and that reply adds the header
 * back.
 */
package com.dordelix.best_learn.course_market;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.Book;
import com.dordelix.best_learn.pojo.BookSecretOrder;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.StarRegulation;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MyThreeGoodSecretActivity extends BaseActivity implements
		OnRefreshListener<ListView>, ResultCallback {
	
	/**
	 * Injected here, then looked up again by the same id in initViews.
	 */
	@ViewInject(R.id.lv_content)
	private PullToRefreshListView refreshList;
	WebView webView;
	ListView listView;
	ArrayList<BookSecretOrder> orders;
	SecretOrderAdapter orderAdapter;
	/**
	 * HTML last taken from the custom parameter of a first page.
	 */
	String customParam; 
	/**
	 * Page of the most recent order request. It is reset to 1 whenever the list is rebuilt.
	 */
	int pageNumber = 1;
	/**
	 * Header wrapping the WebView. It is added once for each page-1 reply that carries HTML, and
	 * removed before every rebuild.
	 */
	View headerView;
	private ImageButton backButton;
	private TextView titleView;

	ApiClient apiClient = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_mine_secret);
		ViewUtils.inject(this);
		initViews();
		initWebView();
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText("我的三好蜜籍");
		backButton = (ImageButton) findViewById(R.id.btn_left);
		refreshList = (PullToRefreshListView) findViewById(R.id.lv_content);
		listView = refreshList.getRefreshableView();
		refreshList.setOnRefreshListener(this);
		refreshList.setRefreshingLabel(getResources().getString(
				R.string.pull_to_refresh), Mode.BOTH);
		refreshList.setReleaseLabel(getResources().getString(
				R.string.pull_to_refresh), Mode.BOTH);
		backButton.setOnClickListener(new SecretBackListener(this));
		apiClient = new ApiClient(context);
		apiClient.addListener(this);
		showLoading();
		// orderAdapter is created in initWebView, which onCreate calls after this method. A reply
		// must therefore not be handled before that point, because onResult calls addItems on the
		// adapter.
		apiClient.loadBookOrders(pageNumber);

	}

	private void initWebView() {
		// The header is inflated without a parent and is only attached to the list when an order
		// page carries HTML.
		headerView = LayoutInflater.from(getContext()).inflate(
				R.layout.item_webview, null);
		webView = (WebView) headerView.findViewById(R.id.top_webview);
		webView.setVisibility(View.VISIBLE);
		WebSettings webSettings = webView.getSettings();
		// JavaScript is required by injectImageStyle, which runs a javascript: URL after each
		// load.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setLayoutAlgorithm(LayoutAlgorithm.SINGLE_COLUMN);
		webView.setWebViewClient(new SecretWebViewClient());
		orders = new ArrayList<BookSecretOrder>();
		orderAdapter = new SecretOrderAdapter(this, orders);
		listView.setAdapter(orderAdapter);
	}

	private class SecretWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// After each load finishes, the images are restyled.
			injectImageStyle();
		}
	}

	/**
	 * Sets every img to 100% width and auto height, so pictures fit the WebView's width and keep
	 * their aspect ratio.
	 */
	private void injectImageStyle() {
		String jsCode = "javascript:(function(){var objs = document.getElementsByTagName('img');"
				+ " for(var i=0;i<objs.length;i++) "
				+ " {var img = objs[i];       img.style.width = '100%';       img.style.height = 'auto';   }})()";
		webView.loadUrl(jsCode);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResult(String url, Object response, boolean success) {
		// The indicators end for every reply, before the URL is checked.
		dismissLoading();
		refreshList.onRefreshComplete();
		// Replies are matched by comparing url with these template strings; replies that match
		// none are ignored.
		if ("http://client.example/ws/coursePackage.do?action=whyUploadInspiration".equals(url)) {
			if (success) {
				// The response is cast straight to StarRegulation, and showRegulation ignores a
				// null one.
				this.showRegulation((StarRegulation) response);
			} else {
				ToastUtils.showToast(getContext(),
						getResources().getString(R.string.tip_get_data_failure));
			}
		} else if ("http://client.example/ws/coursePackage.do?action=getBookOrders&pageNumber={pageNumber}"
				.equals(url)) {
			if (success) {
				ResponseMsg<PageBean<BookSecretOrder>> r = (ResponseMsg<PageBean<BookSecretOrder>>) response;
				if (r.getT() != null) {
					PageBean<BookSecretOrder> bs = r.getT();
					// HTML is taken only from page 1, so later pages never add a second header.
					// After a rebuild, page 1 adds the header again because the header was removed
					// first.
					if (bs.getCustomParam() != null && pageNumber == 1) {
						customParam = bs.getCustomParam();
						loadHtml(customParam);
						listView.addHeaderView(headerView);
					}
					// A null or empty list adds nothing and shows no message.
					if (r.getT().getDataList() != null 
							&& !r.getT().getDataList().isEmpty()) {
						List<BookSecretOrder> dataList = r.getT()
								.getDataList();
						orderAdapter.addItems(dataList);
					}
				}
			}
		}else if ("http://client.example/ws/coursePackage.do?action=changeSecretState&outTradeNo={outTradeNo}"
				.equals(url)) {
			if(success){
				ToastUtils.showToast(this, "已确认收货!");
				// Removing the header before requesting page 1 keeps the header from being added
				// twice when that reply arrives.
				listView.removeHeaderView(headerView);
				orderAdapter.clearItems();
				pageNumber = 1;
				apiClient.loadBookOrders(pageNumber);
			}else{
				ToastUtils.showToast(this, "确认收货失败!");
			}
		}
	}

	private void showRegulation(StarRegulation r) {
		if (r != null) {
			loadHtml(r.getStarRegulation());
		}
	}

	private void loadHtml(String c) {
		// webView stays null until initWebView runs; until then the HTML is dropped.
		if (webView != null) {
			// The data is read as-is, so percent and hash signs are not URL escapes. The charset
			// is passed as the encoding argument.
			webView.loadDataWithBaseURL(null, c, "text/html", "UTF-8", null);
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Each pull requests the next page. For example, once pages 1 and 2 have loaded, a pull
		// asks for page 3.
		pageNumber++;
		apiClient.loadBookOrders(pageNumber);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			// Request code 100 with RESULT_OK triggers the same rebuild as a confirmed receipt,
			// and also shows the loading indicator.
			if (requestCode == 100) {
				listView.removeHeaderView(headerView);
				if(orderAdapter != null) orderAdapter.clearItems();
				showLoading();
				pageNumber = 1;
				apiClient.loadBookOrders(pageNumber);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	class SecretOrderAdapter extends BaseAdapter {
		/**
		 * Reference to the enclosing activity.
		 */
		final MyThreeGoodSecretActivity activity = MyThreeGoodSecretActivity.this;
		Context context;
		private List<BookSecretOrder> orders;

		public SecretOrderAdapter(Context context, ArrayList<BookSecretOrder> orders) {
			this.context = context;
			this.orders = orders;
		}

		/**
		 * Both addItems and clearItems change the shared orders list and then call
		 * notifyDataSetChanged, so the ListView stays in step with it.
		 */
		public void addItems(List<BookSecretOrder> items) {
			this.orders.addAll(items);
			notifyDataSetChanged();
		}
		public void clearItems(){
			this.orders.clear();
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return orders.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) { 
			return 0;
		}

		@SuppressLint("ViewHolder")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// convertView is ignored, so ll_item starts with only the layout's own children. A
			// reused row would still hold the book views added for its earlier order.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_my_three_good_secret_finshed, null);
			LinearLayout llItem = (LinearLayout) convertView
					.findViewById(R.id.ll_item);
			TextView payTime = (TextView) convertView
					.findViewById(R.id.tv_pay_time);
			TextView num = (TextView) convertView.findViewById(R.id.tv_num);
			TextView coins = (TextView) convertView
					.findViewById(R.id.tv_coins);
			TextView actualpay = (TextView) convertView
					.findViewById(R.id.tv_actualpay);
			TextView tvStatus = (TextView) convertView
					.findViewById(R.id.tv_pay_status);
			TextView tvApply = (TextView) convertView
					.findViewById(R.id.tv_apply);
			TextView tvConfirm = (TextView) convertView
					.findViewById(R.id.tv_confirm);
			final BookSecretOrder order = orders.get(position);
			// The confirm button is reset to its default, clickable look first. Only state 2 greys
			// it out and disables it, and states other than 0 to 2 leave the layout's status text.
			tvConfirm.setBackground(getResources().getDrawable(R.drawable.btn_after_sale_default));
			tvConfirm.setClickable(true);
			if (order.getState() == 0) {
				tvStatus.setText("已付款");
			} else if (order.getState() == 1) {
				tvStatus.setText("已发货");
			} else if (order.getState() == 2) {
				tvStatus.setText("已收货");
				tvConfirm.setBackground(getResources().getDrawable(R.drawable.btn_after_sale_pressed));
 				tvConfirm.setTextColor(getResources().getColor(R.color.common_text_black9));
				tvConfirm.setClickable(false);
				tvConfirm.setEnabled(false);
			}
			tvApply.setOnClickListener(new ApplyClickListener(this, order));
			tvConfirm.setOnClickListener(new ConfirmClickListener(this, order));
			payTime.setText(order.getPayTime()); 
			// The resource string holds a {count} placeholder that is replaced with the number.
			// For example, a buy amount of 2 puts 2 where {count} stood.
			String totalsNum= getResources().getString( R.string.total_num_goods).replace("{count}", String.valueOf(order.getBuyAmount()));
			num.setText(totalsNum);
 			String coinsStr = getResources().getString( R.string.coins_deduct_num).replace("{count}",String.valueOf(order.getCoins()));
 			coins.setText(coinsStr);
			actualpay.setText("￥" + order.getActualPaid());
			 
			// Adds one row per book in the order to ll_item. getBooks and each book's
			// getReadInspiration are used without null checks, so they must be present.
			int size = order.getBooks().size();
			for (int i = 0; i < size; i++) {
				View view = View.inflate(context,
						R.layout.ll_three_good_secret, null);
				ImageView photo = (ImageView) view.findViewById(R.id.iv_pic);
				TextView name = (TextView) view.findViewById(R.id.tv_name);
				TextView money1 = (TextView) view.findViewById(R.id.tv_money1);
				TextView money2 = (TextView) view.findViewById(R.id.tv_money2);
				TextView upload= (TextView) view.findViewById(R.id.tv_upload);
				TextView buyNum= (TextView) view.findViewById(R.id.tv_buy_num);
				Book book =order.getBooks().get(i);
				String bookName = book.getName();
				// 加载图片
				if (book.getPictures() != null) {
					ImageLoader.getInstance().displayImage(book.getPictures(),
							photo);
				}
				// An inspiration id of 0 makes the button offer an upload; any other id makes it
				// offer reading.
				if(book.getReadInspiration().getId()==0){
					upload.setText("上传心得");
				}else{
					upload.setText("阅读心得");
				}
				upload.setOnClickListener(new ReadInspirationListener(this, order, book));
				buyNum.setText("x"+book.getBuyAmount());
				name.setText(bookName);
				money1.setText("￥"+String.valueOf(book.getDiscountPrice()));
				money2.setText("￥"
						+ String.valueOf(book.getPrice()));
				// Strikes through the original price next to the discounted price. setFlags
				// replaces the paint's flags with this single flag.
				money2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); 
				llItem.addView(view);
			}
			return convertView;
		}
	}
}
