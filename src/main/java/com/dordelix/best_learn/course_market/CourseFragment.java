/*
 * Shows the user's enrolled lessons for one type as a paged, pull-to-refresh list loaded with
 * UserModel.getCourseList. The type comes from the constructor, is kept in the fragment arguments
 * and is read back in init, which binds the adapter to the shared list and requests page 1.
 * Replies are appended in OnMessageResponse, and every pull fetches the next page. Each row's
 * button depends on the type: type 1 cancels the enrollment through a separate UserModel, type 2
 * opens a web page, and any other type starts the comment activity with request 7878. When that
 * activity returns RESULT_OK, onActivityResult reloads the list from page 1.
 */
package com.dordelix.best_learn.course_market;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.model.BusinessResponse;
import com.dordelix.best_learn.model.UserModel;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.TrainLessonEnrollInfo;
import com.dordelix.best_learn.ui.GoodLearningAddCommentActivity;
import com.dordelix.best_learn.ui.WebViewActivity;
import com.dordelix.best_learn.util.StringUtils;
import com.dordelix.best_learn.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我报名的课程
 */
public class CourseFragment extends Fragment implements BusinessResponse,
		PullToRefreshBase.OnRefreshListener<ListView> {

	private static final String TAG = CourseFragment.class.getSimpleName();
	private View rootView;
	private Context mContext;
	private UserModel mUserModel;
	/**
	 * Holds the UserModel created by the most recent cancel click; each click replaces it.
	 */
	private UserModel mCancelModel;

	@ViewInject(R.id.lv_content)
	private PullToRefreshListView mPullToRefreshListView;

	ListView mListView;

	public static final int TYPE_WAITTING_CLASS = 1; // 待上课
	public static final int TYPE_FINISHED_CLASS = 2; // 已上课
	public static final int TYPE_WAITTING_EVALUTE = 3; // 待评价
	/**
	 * Sent with each list request and read in getView. The value 1 and the value 2 each pick their
	 * own row branch, and any other value, including the default 0, uses the comment branch.
	 */
	private int mType = 0;

	/**
	 * Page last requested. It starts at 1, each pull adds one, and every reload resets it to 1.
	 */
	int mPageNum = 1;
	/**
	 * The adapter stores this same list object, so its clear and addDataList change this list
	 * directly.
	 */
	List<TrainLessonEnrollInfo> mTrainLessonEnrollInfoList = new ArrayList<TrainLessonEnrollInfo>();
	CourseAdapter mCourseAdapter;

	public static Fragment newInstance() {
		CourseFragment mFragment = new CourseFragment();
		return mFragment;
	}

	public static Fragment newInstance(int type) {
		CourseFragment mFragment = new CourseFragment(type);
		return mFragment;
	}

	public CourseFragment() {

	}

	/**
	 * The type is also put into the arguments Bundle. Android keeps this Bundle when it recreates
	 * the fragment through the no-argument constructor, and init reads the type back from it.
	 */
	public CourseFragment(int type) {
		this();
		mType = type;
		Bundle args = new Bundle();
		args.putInt("type", type);
		setArguments(args);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated without a parent, and the @ViewInject fields are filled before init
		// uses them.
		View rootView = View.inflate(getActivity(),
				R.layout.fragment_market_course, null);
		ViewUtils.inject(this, rootView);
		init();
		return rootView;
	}

	/**
	 * Does nothing until init has created the adapter and model. Otherwise it empties the list and
	 * reloads page 1 for the current type.
	 */
	public void update() {
		if (mCourseAdapter != null && mUserModel != null) {
			mCourseAdapter.clear();
			mPageNum = 1;
			mUserModel.getCourseList(mType, mPageNum);
		}

	}

	private void init() {
		mContext = getActivity();
		if (getArguments() != null) {
			// The stored argument is preferred, and the current field value is used when the key
			// is absent.
			mType = getArguments().getInt("type", mType);
		}
		mListView = mPullToRefreshListView.getRefreshableView();
		mPullToRefreshListView.setOnRefreshListener(this);
		mPullToRefreshListView.setRefreshingLabel(getResources().getString(
				R.string.pull_to_refresh), PullToRefreshBase.Mode.BOTH);
		mPullToRefreshListView.setReleaseLabel(getResources().getString(
				R.string.pull_to_refresh), PullToRefreshBase.Mode.BOTH);
		mCourseAdapter = new CourseAdapter(getActivity(),
				mTrainLessonEnrollInfoList);
		mListView.setAdapter(mCourseAdapter);
		mUserModel = new UserModel(getActivity());
		mUserModel.addResponseListener(this);
		// First request for the current type. Its reply reaches OnMessageResponse through the
		// listener registered just above.
		mUserModel.getCourseList(mType, mPageNum);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 7878 is the request code the comment button in getView uses, so finishing a comment with
		// RESULT_OK reloads the list from page 1.
		if (requestCode == 7878
				&& resultCode == Activity.RESULT_OK) {
			Log.i(TAG, "======》》》返回成功！！！！！！！！！！");
			refresh();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Uses the adapter and model without a null check, so it needs init to have run.
	 */
	private void refresh() {
		mCourseAdapter.clear();
		mPageNum = 1;
		mUserModel.getCourseList(mType, mPageNum);
	}

	@Override
	public void OnMessageResponse(String url, Object json, boolean isSuccess) {
		// Stops the pull indicator for every response, whether or not the url matches or the
		// request succeeded.
		mPullToRefreshListView.onRefreshComplete();
		// The test passes when url is a suffix of this template string, for example when the two
		// are exactly equal.
		if ("http://client.example/ws/trainLesson.do?action=getExcellentLesson&type={type}&pageNumber={pageNumber}"
				.endsWith(url)) {
			if (isSuccess) {
				// On success the payload is cast to a page of TrainLessonEnrollInfo and appended
				// after the rows already shown.
				PageBean<TrainLessonEnrollInfo> pageBean = (PageBean<TrainLessonEnrollInfo>) json;
				List<TrainLessonEnrollInfo> lessonEnrollInfos = pageBean.getDataList();
				mCourseAdapter.addDataList(lessonEnrollInfos);
			} else {
				ToastUtils.showToast(mContext, getResources().getString(
						R.string.tip_get_data_failure));
			}
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// A pull in either direction requests the next page. For example, with mPageNum at 1 a
		// pull fetches page 2 and its rows are appended.
		mPageNum++;
		mUserModel.getCourseList(mType, mPageNum);
	}

	class CourseAdapter extends BaseAdapter {

		Context sContext;
		List<TrainLessonEnrollInfo> sDataList;

		/**
		 * This constructor leaves sDataList null, so addDataList, clear and getCount need the
		 * two-argument constructor.
		 */
		public CourseAdapter(Context context) {
			this.sContext = context;
		}

		public CourseAdapter(Context context, List<TrainLessonEnrollInfo> dataList) {
			this.sContext = context;
			this.sDataList = dataList;
		}

		public void addDataList(List<TrainLessonEnrollInfo> dataList) {
			sDataList.addAll(dataList);
			notifyDataSetChanged();
		}

		public void clear() {
			sDataList.clear();
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return sDataList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the row's data object.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, final View convertView, ViewGroup parent) {
			// A new row is inflated on every call without reusing convertView, so the holder only
			// groups this row's view lookups.
			View contentView = View.inflate(sContext, R.layout.item_course_detail,
					null);
			ViewHolder viewHolder = new ViewHolder();
			viewHolder.iv_logo = (ImageView) contentView.findViewById(R.id.iv_logo); // 图片
			viewHolder.tv_status = (TextView) contentView.findViewById(R.id.tv_status); // 状态
			viewHolder.tv_title = (TextView) contentView.findViewById(R.id.tv_title); // 标题
			viewHolder.tv_class_time = (TextView) contentView
					.findViewById(R.id.tv_class_time); // 上课时间
			viewHolder.tv_class_teacher = (TextView) contentView
					.findViewById(R.id.tv_class_teacher); // 上课老师
			viewHolder.tv_class_curtimes = (TextView) contentView
					.findViewById(R.id.tv_class_curtimes); // 上课节数
			viewHolder.tv_class_room = (TextView) contentView
					.findViewById(R.id.tv_class_room); // 上课教室
			viewHolder.tv_class_address = (TextView) contentView
					.findViewById(R.id.tv_class_address); // 上课地点
			viewHolder.tv_apply_time = (TextView) contentView
					.findViewById(R.id.tv_apply_time); // 申请日期
			viewHolder.btn_operation1 = (Button) contentView
					.findViewById(R.id.btn_operation1); // 按钮

			final TrainLessonEnrollInfo trainLessonEnrollInfo = sDataList
					.get(position);

			// A null entry keeps the layout's defaults and gets no button handler.
			if (trainLessonEnrollInfo != null) {
				// These texts are set for every type. The classroom text is written again in the
				// type 1 branch.
				viewHolder.tv_class_time.setText(sContext.getResources().getString(
						R.string.str_class_start_time)
						+ trainLessonEnrollInfo.getTrainLesson().getStartTime());
				viewHolder.tv_title.setText(trainLessonEnrollInfo.getTrainLesson()
						.getKnowledgeName());
				viewHolder.tv_apply_time.setText(sContext.getResources().getString(
						R.string.str_class_apply_time)
						+ trainLessonEnrollInfo.getEnrollInfo().getEnrollTime());
				viewHolder.tv_class_address.setText(sContext.getResources().getString(
						R.string.str_class_start_address)
						+ trainLessonEnrollInfo.getTrainLesson().getAddress());
				viewHolder.tv_class_room.setText(sContext.getResources().getString(
						R.string.str_class_room)
						+ trainLessonEnrollInfo.getTrainLesson().getClassroom());

				// The branch is chosen by the fragment's mType, not by the row. For example, mType
				// 2 runs the finished branch, while 3 or 0 falls to the else branch.
				if (mType == TYPE_WAITTING_CLASS) {
					viewHolder.tv_status.setText(sContext.getResources().getString(
							R.string.tips_o2o_waiting_for_classes)); // 状态
					viewHolder.tv_class_room.setText(sContext.getResources().getString(
							R.string.str_class_room)
							+ trainLessonEnrollInfo.getTrainLesson().getClassroom());

					viewHolder.btn_operation1.setText(sContext.getResources()
							.getString(R.string.str_cancel_apply)); // 按钮
					viewHolder.btn_operation1.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Each click makes a new UserModel with its own one-off listener.
							// Cancel replies therefore never reach this fragment's
							// OnMessageResponse, and the list is left as it is.
							UserModel userModel = mCancelModel = new UserModel(sContext);
							userModel.addResponseListener(new BusinessResponse() {

								@Override
								public void OnMessageResponse(String url, Object json,
										boolean isSuccess) {
									if (isSuccess) {
										ToastUtils.showToast(
												sContext,
												sContext.getResources().getString(
														R.string.tip_cancel_success));
									} else {
										// On failure the payload is read as a message string. An
										// empty string falls back to the generic cancel-failure
										// text.
										String tip = (String) json;
										if (StringUtils.isEmpty(tip)) {
											ToastUtils.showToast(
													sContext,
													sContext.getResources().getString(
															R.string.tip_cancel_failure));
										} else {
											ToastUtils.showToast(sContext, tip);
										}
									}
								}
							});
							// Sends the cancel for this row's train lesson id, and the reply goes
							// to the listener above.
							userModel.cancelTypeGuidanceLesson(trainLessonEnrollInfo
									.getTrainLesson().getId());
						}
					});

					// The teacher line is made visible only in the type 1 and type 2 branches. The
					// comment branch keeps the layout's own visibility.
					viewHolder.tv_class_teacher.setVisibility(View.VISIBLE); // 教师可见
					viewHolder.tv_class_teacher
							.setText(sContext.getResources().getString(
									R.string.str_class_teacher)
									+ trainLessonEnrollInfo.getTrainLesson()
											.getExtras().get("realname"));
					viewHolder.tv_class_room.setVisibility(View.VISIBLE);

					// A classroom that is null, empty or the literal text "null" becomes empty, so
					// the row shows the label alone. This replaces the classroom text set earlier
					// for this row.
					String classroom = trainLessonEnrollInfo.getTrainLesson().getClassroom();
					if (classroom == null || classroom.equals("")
							|| classroom.equals("null")) {
						classroom = "";
					}
					viewHolder.tv_class_room.setText(sContext.getResources().getString(
							R.string.str_class_room)
							+ classroom);

				} else if (mType == TYPE_FINISHED_CLASS) {
					viewHolder.tv_status.setText(sContext.getResources().getString(
							R.string.tips_o2o_in_class)); // 状态
					viewHolder.btn_operation1.setText(sContext.getResources().getString(
							R.string.title_hw_check_remark)); // 按钮
					viewHolder.btn_operation1.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Opens the web view with a fixed code and the lesson id, which is
							// turned into a string by appending an empty string.
							Intent intent = new Intent(sContext, WebViewActivity.class);
							intent.putExtra("code", "XXDD_KCPJ");
							intent.putExtra("lessonId",
									trainLessonEnrollInfo.getTrainLesson().getId()
											+ "");
							startActivity(intent);
						}
					});

					viewHolder.tv_class_teacher.setVisibility(View.VISIBLE); // 教师可见
					viewHolder.tv_class_teacher
							.setText(sContext.getResources().getString(
									R.string.str_class_teacher)
									+ trainLessonEnrollInfo.getTrainLesson()
											.getExtras().get("realname"));

					// The lesson number line is shown only for finished lessons. It reads the
					// "curTimes" entry from the lesson's extras.
					viewHolder.tv_class_curtimes.setVisibility(View.VISIBLE); // 课程节次可见
					viewHolder.tv_class_curtimes.setText(sContext.getResources()
							.getString(R.string.str_class_cur_times)
							+ trainLessonEnrollInfo.getTrainLesson().getExtras()
									.get("curTimes"));

				} else {
					// Covers type 3 and every other value not handled above.
					viewHolder.tv_status
							.setText(sContext.getResources().getString(
									R.string.tips_o2o_waiting_for_comments)); // 状态
					viewHolder.btn_operation1.setText(sContext.getResources().getString(
							R.string.str_comment)); // 按钮
					viewHolder.btn_operation1.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent(sContext,
									GoodLearningAddCommentActivity.class);
							intent.putExtra("mLessonId",
									trainLessonEnrollInfo.getTrainLesson().getId());
							intent.putExtra("parameter",
									trainLessonEnrollInfo.getTrainLesson().getParameter());
							// This is called on the fragment itself, so the result comes back to
							// this fragment's onActivityResult. That method reloads the list when
							// the comment activity ends with RESULT_OK.
							startActivityForResult(intent,
									7878);
						}
					});

				}
			}

			return contentView;
		}

		class ViewHolder {

			Button btn_operation1;
			ImageView iv_logo;
			TextView tv_apply_time;
			TextView tv_class_address;
			TextView tv_class_curtimes;
			TextView tv_class_room;
			TextView tv_class_teacher;
			TextView tv_class_time;
			TextView tv_status;
			TextView tv_title;
		}
	}

}
