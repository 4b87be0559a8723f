/*
 * Lists the books of one purchased course package, fetched in a single request by package id and
 * order id. initData reads the package from the "KEY_ARG_COURSE_PACKAGE" extra and checks the
 * network once. If the network is up, initList builds the adapter and ApiClient, registers this
 * activity as the callback and sends the request. onResult appends the returned books to the
 * adapter. reload clears the rows and asks again with the same ids, and it runs when a
 * request-code-100 result comes back OK.
 */
package com.dordelix.best_learn.course_market;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.StarApplication;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.Book;
import com.dordelix.best_learn.pojo.BookSecret;
import com.dordelix.best_learn.pojo.TrainLesson;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.FormValidator;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.widget.MultipleStatusView;

import java.util.ArrayList;
import java.util.List;

public class ThreeGoodSecretPackageCourseDetailActivity extends BaseActivity
		implements PullToRefreshBase.OnRefreshListener<ListView>, ResultCallback {

	@ViewInject(R.id.lv_content)
	private PullToRefreshListView contentList;

	@ViewInject(R.id.tv_title)
	TextView titleView;

	@ViewInject(R.id.main_multiplestatusview)
	MultipleStatusView statusView;

	@ViewInject(R.id.ll_org_more_list)
	LinearLayout orgMoreLayout;

	ListView listView;
	CoursePackageBookAdapter adapter;
	BookSecret coursePackage;
	private ApiClient requester;
	private int offset = 0;
	List<TrainLesson> lessons = new ArrayList<TrainLesson>();
	int pageNumber = 1;
	double longitude = 0;
	double latitude = 0;
	int courseId = 0;
	int orderId = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_three_good_secret_package_course_detail);
		ViewUtils.inject(this);
		initData();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Does nothing until initList has run, because adapter and requester are both created there;
	 * if the screen started offline, a returning result does not reload.
	 */
	public void reload() {
		if (adapter != null) {
			adapter.clear();
			showLoading();
			requester.getBookOrderInfo(courseId, orderId);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Only request code 100 with RESULT_OK reloads; every result is still handed to the
		// superclass afterwards.
		if (resultCode == RESULT_OK && requestCode == 100) {
			reload();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void initData() {
		coursePackage = (BookSecret) getIntent().getSerializableExtra(
				"KEY_ARG_COURSE_PACKAGE");
		titleView.setText(getResources().getString(
				R.string.str_my_three_good_secret_package_detail));
		// When the extra is missing, courseId and orderId stay 0 and the request is still sent
		// with those zeros.
		if (coursePackage != null) {
			courseId = coursePackage.getId();
			orderId = coursePackage.getOrderId();
		}
		// Network is checked only here; when offline no adapter or requester is created and the
		// error view stays shown.
		if (FormValidator.isNetworkAvailable(this)) {
			statusView.setVisibility(View.GONE);
			orgMoreLayout.setVisibility(View.VISIBLE);
			initList();
		} else {
			statusView.setVisibility(View.VISIBLE);
			orgMoreLayout.setVisibility(View.GONE);
			ToastUtils.showToast(this, getResources().getString(
					R.string.tip_no_net_please_check));
			statusView.showError();
		}
	}

	private void initList() {
		// DISABLED stops pull gestures, so onRefresh is not triggered from the list; rows change
		// only through the initial request and reload.
		contentList.setMode(PullToRefreshBase.Mode.DISABLED);
		listView = contentList.getRefreshableView();
		contentList.setOnRefreshListener(this);
		contentList.setRefreshingLabel(getResources().getString(
				R.string.pull_to_refresh), PullToRefreshBase.Mode.BOTH);
		contentList.setReleaseLabel(
				getResources().getString(R.string.pull_to_refresh), PullToRefreshBase.Mode.BOTH);
		// The adapter starts with its own empty list; rows arrive only through addBooks.
		adapter = new CoursePackageBookAdapter(getContext(), new ArrayList<Book>());
		adapter.setActivity(this);
		adapter.setCoursePackage(coursePackage);
		listView.setAdapter(adapter);
		requester = new ApiClient(getContext());
		// The listener is added before the request is sent, so the response reaches onResult.
		requester.addListener(this);
		longitude = StarApplication.getInstance().longitude;
		latitude = StarApplication.getInstance().latitude;
		showLoading();
		requester.getBookOrderInfo(courseId, orderId);
	}

	@OnClick({ R.id.btn_left })
	public void viewOnclick(View view) {
		switch (view.getId()) {
		case R.id.btn_left:
			finish();
			break;
		default:
			break;
		}
	}

	static class CoursePackageBookAdapter extends BaseAdapter {

		List<Book> books = new ArrayList<Book>();
		Context context;
		BookSecret coursePackage;
		Activity activity;

		public CoursePackageBookAdapter(Context context, List<Book> items) {
			this.context = context;
			// Stores the caller's list itself, so clear and addBooks change that same list object.
			this.books = items;
		}

		public void setActivity(Activity activity) {
			this.activity = activity;
		}

		public void clear() {
			books.clear();
			notifyDataSetChanged();
		}

		public void setCoursePackage(BookSecret coursePackage) {
			this.coursePackage = coursePackage;
		}

		public void addBooks(List<Book> mBooks) {
			books.addAll(mBooks);
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			// Null or empty lists both count as 0 rows.
			return books != null && books.size() > 0 ? books.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			convertView = View.inflate(context,
					R.layout.item_secret_course_notify_order, null);

			BookViewHolder holder = new BookViewHolder();
			holder.courseView = (TextView) convertView
					.findViewById(R.id.tv_course);
			holder.orgView = (TextView) convertView.findViewById(R.id.tv_org);
			holder.contactView = (TextView) convertView
					.findViewById(R.id.tv_contact);
			holder.readingsButton = (TextView) convertView
					.findViewById(R.id.btn_readings);

			final Book book = books.get(position);
			if (book != null) {
				holder.courseView.setText(book.getName());
				holder.orgView.setText(book.getDescription());
				holder.contactView.setText(String.valueOf(book.getPrice()));
				int id = book.getReadInspiration().getId();
				// no reading notes yet: offer upload, otherwise offer reading
				if (id <= 0) {
					holder.readingsButton.setText("上传心得");
				} else {
					holder.readingsButton.setText("阅读心得");
				}
				// Each row gets a fresh listener built from the adapter.
				holder.readingsButton
						.setOnClickListener(new ReadingsClickListener(this));

			}

			return convertView;
		}

		static class BookViewHolder {
			TextView courseView;
			TextView orgView;
			TextView contactView;
			TextView readingsButton;
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// pull to refresh is disabled on this screen
	}

	@Override
	public void onResult(String url, Object data, boolean success) {
		// Refresh completion and loading dismissal run for every response, before the url is
		// checked.
		contentList.onRefreshComplete();
		dismissLoading();
		// The template is tested to end with the given url, so only a url matching its tail is
		// handled as the book order response.
		if ("http://client.example/ws/coursePackage.do?action=getBookOrderInfo&packageId={packageId}&orderId={orderId}"
				.endsWith(url)) {
			if (success) {
				// A null list shows the no-data toast and leaves the rows unchanged; an empty list
				// adds nothing and shows no toast.
				List<Book> books = (List<Book>) data;
				if (books != null) {
					adapter.addBooks(books);
				} else {
					ToastUtils.showToast(getContext(), getContext()
							.getString(R.string.tip_have_no_data));
				}
			} else {
				// pageNumber is never changed in this class, so it stays 1 and the failure toast
				// depends only on statusView being injected.
				if (statusView != null && pageNumber == 1) {
					ToastUtils.showToast(getContext(), getContext().getString(
							R.string.tip_get_data_failure));
				}
			}
		}
	}

}
