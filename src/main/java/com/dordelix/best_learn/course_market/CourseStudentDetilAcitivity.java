/*
 * Shows a summary table of step comments for one enrolment and user. The header shows their name
 * and avatar, and each row shows a step with its total and a nested list of comment lines with
 * counts. One request is sent on start, to the parent or non-parent endpoint depending on the
 * isParents extra. Whichever result comes back fills both the header and the rows through
 * onResult.
 */
package com.dordelix.best_learn.course_market;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.SetCourseComment;
import com.dordelix.best_learn.pojo.StepComment;
import com.dordelix.best_learn.pojo.StepCommentDetial;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.widget.CircleImageView;
import com.dordelix.best_learn.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

public class CourseStudentDetilAcitivity extends BaseActivity implements
		View.OnClickListener, ResultCallback {
	ImageView backButton;
	TextView titleView;
	CircleImageView avatarView;
	TextView nameView;
	ListView listView;
	View headerView;
	CommentGroupAdapter adapter;

	int enrollInfoId; // 报名编号
	String uid;
	private ApiClient dataService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.course_students_detils_layout);
		initView();
		bindListeners();
	}

	/**
	 * Holds the last StepComment received; each result overwrites it.
	 */
	private StepComment comment;

	private void bindListeners() {
		backButton.setOnClickListener(this);
	}

	private void initView() {

		// 报名编号
		enrollInfoId = getIntent().getIntExtra("enrollInfoId", -1);
		uid = getIntent().getStringExtra("uid");

		backButton = (ImageView) findViewById(R.id.iv_back);
		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText("三好要素汇总表");
		listView = (ListView) findViewById(R.id.lv_students_detil);

		headerView = View
				.inflate(this, R.layout.view_head_students_detils, null);
		avatarView = (CircleImageView) headerView.findViewById(R.id.avatar);
		nameView = (TextView) headerView.findViewById(R.id.tv_students_name);
		// The header is added before setAdapter, which older platform versions require for header
		// views.
		listView.addHeaderView(headerView);
		dataService = new ApiClient(this);
		dataService.addListener(this);
		// A missing extra counts as the parent view and selects getStepCommentParent.
		boolean isParents = getIntent().getBooleanExtra("isParents", true);
		showLoading();
		// On the first call from onCreate the adapter is still null, so nothing is cleared.
		if (adapter != null) {
			adapter.clearItems();
		}

		if (isParents) {
			dataService.getStepCommentParent("" + enrollInfoId, ""+uid);
		} else {
			dataService.getStepComment("" + enrollInfoId, ""+uid);
		}

		List<StepCommentDetial> data = new ArrayList<StepCommentDetial>();
		adapter = new CommentGroupAdapter(context, data);
		listView.setAdapter(adapter);

	}

	@Override
	public void onResult(String method, Object data, boolean isSuccess) {
		dismissLoading();
		// This branch runs when the template string ends with the reported method, which includes
		// an exact match.
		if ("http://client.example/ws/trainLesson.do?action=getStepCommentParent&enrollInfoId={enrollInfoId}&uid={uid}".endsWith(method)) {
			ResponseMsg msg = (ResponseMsg) data;
			// The payload is taken from the ResponseMsg for both outcomes; on failure the message
			// text from that same object is shown as a toast.
			comment = (StepComment) msg.getT();
			if (isSuccess) {
				if (comment != null) {
					// Rows and header are filled from the same object, so they always describe the
					// same user.
					adapter.addItems(comment.getStepCommentDetials());
					bindHeader(comment);
				}
			} else {
				ToastUtils.showToast(context,msg.getMsg());
			}
		} else if ("http://client.example/ws/trainLesson.do?action=getStepComment&enrollInfoId={enrollInfoId}&uid={uid}".endsWith(method)) {
			ResponseMsg msg = (ResponseMsg) data;
			comment = (StepComment) msg.getT();
			if (isSuccess) {
				if (comment != null) {
					adapter.addItems(comment.getStepCommentDetials());
					bindHeader(comment);
				}
			} else {
				ToastUtils.showToast(context,msg.getMsg());
			}

		}

	}

	private void bindHeader(StepComment comment) {
		nameView.setText(comment.getPetname());
		// ImageLoader loads the avatar asynchronously into the header view.
		ImageLoader.getInstance().displayImage(comment.getAvatar(), avatarView);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * Outer adapter: each row is one step, with its name, its total and a nested MyListView of
	 * comment lines.
	 */
	class CommentGroupAdapter extends BaseAdapter {
		Context context;
		List<StepCommentDetial> items;

		public CommentGroupAdapter(Context context,
				List<StepCommentDetial> items) {
			this.context = context;
			this.items = items;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		public void addItems(List<StepCommentDetial> items) {
			// Appends in place to the list given at construction and refreshes the rows.
			this.items.addAll(items);
			notifyDataSetChanged();
		}

		public void clearItems() {
			this.items.clear();
			notifyDataSetChanged();

		}

		@Override
		public int getCount() {

			return items == null ? 0 : items.size();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = View.inflate(context,
						R.layout.item_course_students_detils_layout, null);
				viewHolder.courseNameView = (TextView) convertView
						.findViewById(R.id.tv_course_name);
				viewHolder.commentList = (MyListView) convertView
						.findViewById(R.id.lv_content);
				viewHolder.totalView = (TextView) convertView
						.findViewById(R.id.tv_toatlCount);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// A new inner adapter is built on every bind, so a recycled row always shows this
			// step's comments and not those of the step it showed before.
			bindCourseComments(viewHolder.commentList, items.get(position)
					.getSetCourseComments());
			viewHolder.courseNameView.setText(items.get(position).getStepName());
			// Concatenating with an empty string passes a CharSequence; a bare int would select
			// the setText(int) overload, which looks up a string resource instead.
			viewHolder.totalView.setText(""+items.get(position).getToatlCount());

			return convertView;
		}

		private void bindCourseComments(MyListView listView,
				List<SetCourseComment> courseComments) {

			SetCourseCommentAdapter adapter = new SetCourseCommentAdapter(
					context, courseComments);
			listView.setAdapter(adapter);

		}

		class ViewHolder {
			TextView courseNameView;
			TextView totalView;
			MyListView commentList;
		}

	}

	/**
	 * Inner adapter: one line per comment, showing its content and count.
	 */
	class SetCourseCommentAdapter extends BaseAdapter {
		private List<SetCourseComment> comments;
		private Context context;

		public SetCourseCommentAdapter(Context context,
				List<SetCourseComment> comments) {
			this.comments = comments;
			this.context = context;

		}

		@Override
		public int getCount() {
			return comments == null ? 0 : comments.size();
		}

		@Override
		public Object getItem(int position) {
			return comments.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call; convertView is not reused.
			convertView = View.inflate(context,
					R.layout.item_my_list_view_layout, null);
			TextView numView = (TextView) convertView
					.findViewById(R.id.mapplication_num);
			TextView nameView = (TextView) convertView
					.findViewById(R.id.mapplication_name);
			nameView.setText(comments.get(position).getContent());
			// Built as a string for the same reason as the total: an int would be taken as a
			// resource id.
			numView.setText(""+comments.get(position).getCount());

			return convertView;
		}

	}

}
