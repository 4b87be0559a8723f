/*
 * Shows a paged, pull-to-refresh list of course comment records loaded through
 * UserModel.getCommentDataByTeacher. onCreateView injects the views and calls init, which binds
 * the adapter to the fragment's list and requests page 1. Replies arrive in OnMessageResponse and
 * are appended to that same list. Every pull fetches the next page, while update, refresh and a
 * RESULT_OK result for request 7878 empty the list and restart from page 1. Tapping a row's
 * check-comment text opens that comment through NavigationUtils.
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
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.model.BusinessResponse;
import com.dordelix.best_learn.model.UserModel;
import com.dordelix.best_learn.pojo.CourseCommentData;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.util.NavigationUtils;
import com.dordelix.best_learn.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 老师的课程评价列表
 */
public class CourseByTeacherCommentFragment extends Fragment implements BusinessResponse,
		PullToRefreshBase.OnRefreshListener<ListView> {

	private static final String TAG = CourseByTeacherCommentFragment.class.getSimpleName();
	private View rootView;
	private Context mContext;
	private UserModel mUserModel;

	@ViewInject(R.id.lv_content)
	private PullToRefreshListView mPullToRefreshListView;

	ListView mListView;

	public static final int TYPE_WAITTING_CLASS = 1; // 待上课
	public static final int TYPE_FINISHED_CLASS = 2; // 已上课
	public static final int TYPE_WAITTING_EVALUTE = 3; // 待评价
	private int mType = 0;

	/**
	 * Page last requested. init asks for page 1, each pull adds one, and every reload sets it back
	 * to 1 before sending the request.
	 */
	int mPageNum = 1;
	/**
	 * The adapter stores this same list object, so clearing or appending through mCourseAdapter
	 * changes this list too.
	 */
	List<CourseCommentData> mCourseCommentDataList = new ArrayList<CourseCommentData>();
	CourseAdapter mCourseAdapter;

	public static Fragment newInstance() {
		CourseByTeacherCommentFragment mFragment = new CourseByTeacherCommentFragment();
		return mFragment;
	}

	public static Fragment newInstance(int type) {
		CourseByTeacherCommentFragment mFragment = new CourseByTeacherCommentFragment(type);
		return mFragment;
	}

	public CourseByTeacherCommentFragment() {

	}

	public CourseByTeacherCommentFragment(int type) {
		this();
		mType = type;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is inflated with no parent, so the root's XML layout params are not applied.
		// ViewUtils.inject then fills the @ViewInject fields, which init needs before it touches
		// mPullToRefreshListView.
		View rootView = View.inflate(getActivity(), R.layout.fragment_market_course, null);
		ViewUtils.inject(this, rootView);
		init();
		return rootView;
	}

	private void init() {
		mContext = getActivity();
		mListView = mPullToRefreshListView.getRefreshableView();
		mPullToRefreshListView.setOnRefreshListener(this);
		// Both pull directions use the same label for the refreshing and the release states.
		mPullToRefreshListView.setRefreshingLabel(getResources().getString(R.string.pull_to_refresh),
				PullToRefreshBase.Mode.BOTH);
		mPullToRefreshListView.setReleaseLabel(getResources().getString(R.string.pull_to_refresh),
				PullToRefreshBase.Mode.BOTH);
		mCourseAdapter = new CourseAdapter(getActivity(), mCourseCommentDataList);
		mListView.setAdapter(mCourseAdapter);
		mUserModel = new UserModel(getActivity());
		mUserModel.addResponseListener(this);
		// First request. Its reply reaches OnMessageResponse because the fragment was registered
		// as listener on the line above.
		mUserModel.getCommentDataByTeacher(mPageNum);

	}

	/**
	 * Does nothing until init has created the adapter and the model, so callers may invoke it
	 * before the view exists. Otherwise it empties the list and reloads page 1.
	 */
	public void update() {
		if (mCourseAdapter != null && mUserModel != null) {
			mCourseAdapter.clear();
			mPageNum = 1;
			mUserModel.getCommentDataByTeacher(mPageNum);
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The list is reloaded only when request code 7878 comes back with RESULT_OK; every result
		// is still passed on to the superclass.
		if (requestCode == 7878
				&& resultCode == Activity.RESULT_OK) {
			Log.i(TAG, "======》》》返回成功！！！！！！！！！！");
			refresh();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Unlike update, this uses mCourseAdapter and mUserModel without a null check, so it needs
	 * init to have run.
	 */
	private void refresh() {
		mCourseAdapter.clear();
		mPageNum = 1;
		mUserModel.getCommentDataByTeacher(mPageNum);
	}

	@Override
	public void OnMessageResponse(String url, Object json, boolean isSuccess) {
		// The pull indicator is stopped first, so it ends for every response, including failures
		// and replies for other urls.
		mPullToRefreshListView.onRefreshComplete();
		// The test passes when url is a suffix of this template string, for example when the two
		// are exactly equal.
		if ("http://client.example/ws/trainLesson.do?action=getCourseCommentData&pageNumber={pageNumber}"
				.endsWith(url)) {
			if (isSuccess) {
				// On success the payload is cast to a page of CourseCommentData and appended, so
				// rows from earlier pages stay in the list.
				PageBean<CourseCommentData> pageBean = (PageBean<CourseCommentData>) json;
				List<CourseCommentData> lessonEnrollInfos = pageBean.getDataList();
				mCourseAdapter.addDataList(lessonEnrollInfos);
			} else {
				ToastUtils.showToast(mContext, getResources().getString(R.string.tip_get_data_failure));
			}
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Any pull, in either direction since Mode.BOTH is set, requests the next page. For
		// example, with mPageNum at 2 a pull asks for page 3, and its rows are appended.
		mPageNum++;
		mUserModel.getCommentDataByTeacher(mPageNum);
	}

	class CourseAdapter extends BaseAdapter {

		Context sContext;
		List<CourseCommentData> sDataList;

		/**
		 * This constructor leaves sDataList null, so addDataList, clear and getCount work only
		 * after the two-argument constructor.
		 */
		public CourseAdapter(Context context) {
			this.sContext = context;
		}

		public CourseAdapter(Context context, List<CourseCommentData> dataList) {
			this.sContext = context;
			this.sDataList = dataList;
		}

		public void addDataList(List<CourseCommentData> dataList) {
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call and convertView is not reused, so the holder
			// only groups this row's view lookups.
			View contentView = View.inflate(sContext, R.layout.item_course_detail_by_teacher, null);
			ViewHolder viewHolder = new ViewHolder();
			viewHolder.tv_check_comment = (TextView) contentView.findViewById(R.id.tv_check_comment); //查看评价
			viewHolder.tv_course_name = (TextView) contentView.findViewById(R.id.tv_course_name); // 课程名称
			viewHolder.tv_course_time = (TextView) contentView.findViewById(R.id.tv_course_time); // 课程时间

			final CourseCommentData courseCommentData = sDataList.get(position);

			// A null entry keeps the layout's default texts and gets no click handler.
			if (courseCommentData != null) {
				viewHolder.tv_course_name.setText(sContext.getResources().getString(
						R.string.str_course_name_comment)
						+ courseCommentData.getLessonName());
				viewHolder.tv_course_time.setText(sContext.getResources().getString(
						R.string.str_course_comment_time)
						+ courseCommentData.getCreateTime());
				// The handler captures this row's data, so a tap opens the comment for that row's
				// id and lesson name.
				viewHolder.tv_check_comment.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						NavigationUtils.openNightCourseComment(sContext, courseCommentData.getId(), courseCommentData.getLessonName(), 0, true);
					}
				});

			}
			return contentView;
		}

		class ViewHolder {
			TextView tv_check_comment; //查看评论
			TextView tv_course_name; // 课程名称
			TextView tv_course_time; // 课程时间
		}
	}

}
