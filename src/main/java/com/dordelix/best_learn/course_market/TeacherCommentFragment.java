/*
 * Shows a paged list of course comments and lets the user reply to them. The first page loads once
 * the view exists and the page is visible; onResult appends each page the shared ApiClient
 * returns, and every pull on the list requests the next page. CourseCommentAdapter builds each row
 * and hands its buttons to small listener classes that open other screens or the reply dialogs.
 * After a reply is sent or a detail screen returns, the list is cleared and reloaded from page 1,
 * or a single row is marked read.
 */
package com.dordelix.best_learn.course_market;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordelix.best_learn.BaseFragment;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.CourseCommentData;
import com.dordelix.best_learn.pojo.ElementStatisticsCount;
import com.dordelix.best_learn.pojo.LessonComment;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.util.StringChecker;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;
import com.dordelix.best_learn.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class TeacherCommentFragment extends BaseFragment implements
		OnRefreshListener<ListView>, ResultCallback {

	private static final String TAG = TeacherCommentFragment.class
			.getSimpleName();
	ListView listView;
	/**
	 * Built in initViews over adapterData; it is null until then, which the reply callbacks check
	 * before reloading.
	 */
	CourseCommentAdapter adapter;
	/**
	 * The last non-empty page received; its rows are also appended to the adapter's list.
	 */
	List<CourseCommentData> courseComments;
	long userId;
	/**
	 * Row index of the comment last opened by CourseCommentClickListener, read back when the
	 * detail screen returns with result 2222.
	 */
	int clickedPosition;
	@ViewInject(R.id.lv_content)
	private PullToRefreshListView pullToRefreshList;
	/**
	 * Client for the comment requests; this fragment is its listener from initViews until
	 * onDestroyView.
	 */
	ApiClient commentApi;
	Context context;
	/**
	 * Used only as the log tag, printed as "0".
	 */
	private int logLabel = 0;
	/**
	 * Page last requested: reset to 1 for a fresh load and raised by one on each pull; onResult
	 * reads it to choose the empty-page toast.
	 */
	int pageNumber = 1;
	/**
	 * True between onCreateView and onDestroyView; the first load waits for it.
	 */
	private boolean viewReady = false;
	/**
	 * Set when a comment-list request succeeds, so coming back to the page does not load again;
	 * cleared when the view is destroyed.
	 */
	private boolean dataLoaded = false;
	/** True while the first-page request started by refreshData has not yet answered. */
	private boolean loading = false;

	/**
	 * Backing list owned here and handed to the adapter, which adds to it and clears it in place.
	 */
	List<CourseCommentData> adapterData = new ArrayList<CourseCommentData>();

	public static Fragment newInstance() {
		Fragment fragment = new TeacherCommentFragment();
		return fragment;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = View.inflate(getActivity(), R.layout.fragment_market_course,
				null);
		// Injection must run before initViews, which reads pullToRefreshList.
		ViewUtils.inject(this, view);
		Log.e(logLabel + "", "teacher oncreate");
		viewReady = true;
		initViews(view);
		// context is set before tryLoadData starts a request, so onResult can use it for the
		// failure toast.
		context = getActivity();
		tryLoadData();
		return view;
	}

	/**
	 * Starts the first load only when the view exists and the fragment is visible. It is called
	 * from both onCreateView and setUserVisibleHint because either may come last; the dataLoaded
	 * and loading checks stop a second request when the other caller, or a return to the page,
	 * fires again.
	 */
	private void tryLoadData() {
		if (viewReady && getUserVisibleHint()) {
			if (!dataLoaded && !loading) {
				refreshData();
			}
		}

	}

	/**
	 * Clears the list and requests page 1, marking loading so tryLoadData will not start the same
	 * request again before the answer arrives.
	 */
	private void refreshData() {
		showLoading();
		Log.e(logLabel + "", "teacher 加载数据");
		if (adapter != null) {
			adapter.clearData();
		}
		pageNumber = 1;
		loading = true;
		commentApi.loadCourseComments(pageNumber);
	}

	/**
	 * Resets all three flags so a recreated view loads its first page again.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		Log.e(logLabel + "", "onDestroyView");
		viewReady = false;
		dataLoaded = false;
		loading = false;
		// A late reply must not reach views that are gone, so it no longer closes the loading
		// either; a recreated view adds a new client.
		commentApi.removeListener(this);
		hideLoading();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.e(logLabel + "", "onDestroy");
	}

	/**
	 * The hint can change before the view exists; tryLoadData then waits until onCreateView calls
	 * it.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		tryLoadData();
	}

	private void initViews(View view) {
		listView = pullToRefreshList.getRefreshableView();
		pullToRefreshList.setOnRefreshListener(this);
		// The same string serves as the refreshing and the release label for both pull directions.
		pullToRefreshList.setRefreshingLabel(getResources().getString(
				R.string.pull_to_refresh), Mode.BOTH);
		pullToRefreshList.setReleaseLabel(getResources().getString(
				R.string.pull_to_refresh), Mode.BOTH);

		adapter = new CourseCommentAdapter(getActivity(), adapterData);
		listView.setAdapter(adapter);
		userId = UserPrefs.loadUser(getActivity()).getUid();
		// The client is created after the adapter and this fragment is registered as its listener,
		// so every answer reaches onResult.
		commentApi = new ApiClient(getActivity());
		commentApi.addListener(this);

	}

	/**
	 * Two request codes are handled: 7878 with RESULT_OK reloads from page 1, and 1111 with result
	 * code 2222, from the comment detail screen, marks the row at clickedPosition read.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (7878 == requestCode && resultCode == Activity.RESULT_OK) {
			Log.i(TAG, "======》》》返回成功！！！！！！！！！！");
			reloadData();
		}

		if (requestCode == 1111 && resultCode == 2222) {
			CourseCommentData commentData = adapter.getData()
					.get(clickedPosition);
			// An isRead of 1 makes getView hide the red circle when notifyDataSetChanged redraws
			// the row.
			commentData.setIsRead(1);
			adapter.notifyDataSetChanged();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Does what refreshData does but leaves the loading flag unset, so tryLoadData is not blocked
	 * while this request runs.
	 */
	private void reloadData() {
		if (adapter != null) {
			adapter.clearData();
		}
		pageNumber = 1;
		showLoading();
		commentApi.loadCourseComments(pageNumber);
	}

	/**
	 * Every answer from commentApi hides the loading indicator and ends a pull, whatever its
	 * action. A successful non-empty page is appended to the adapter, so pages accumulate; an
	 * empty or missing page gives a toast that depends on the page number.
	 */
	@Override
	public void onResult(String action, Object result, boolean success) {
		hideLoading();
		pullToRefreshList.onRefreshComplete();
		// The action is matched as a suffix of the comment-list request template, so answers to
		// other actions of this client, such as the view record, stop here.
		if ("http://client.example/ws/trainLesson.do?action=getCourseCommentData&pageNumber={pageNumber}"
				.endsWith(action)) {
			loading = false;
			if (success) {
				dataLoaded = true;
				Log.e(logLabel + "", "teacher 加载数据成功");
				PageBean pageBean = (PageBean) result;
				if (pageBean != null && pageBean.getDataList() != null
						&& !pageBean.getDataList().isEmpty()) {
					courseComments = pageBean.getDataList();
					adapter.addData(courseComments);
				} else {
					// Page 1 empty means the list has no rows at all; a later page empty means a
					// pull went past the last page.
					if (pageNumber == 1) {
						ToastUtils.showToast(getActivity(), "抱歉,暂无数据!");
					} else {
						ToastUtils.showToast(getActivity(), "抱歉,已经没有更多数据了!");
					}
				}
			} else {
				ToastUtils.showToast(context,
						getResources().getString(R.string.tip_get_data_failure));
			}
		}
	}

	/**
	 * Each pull asks for the page after the last one: from page 1 a pull requests page 2, and
	 * onResult appends it after the rows already shown, without clearing the list.
	 */
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		pageNumber++;
		showLoading();
		commentApi.loadCourseComments(pageNumber);
	}

	/**
	 * 弹出点评留言的对话框
	 * 
	 * @param activity
	 *            当前活动
	 */
	public void showReplyDialog(final Activity activity,
			final int replyResultId, final int teacherCourseId,
			final int teacherUserId) {
		// Builds a dialog from dialog_share_message whose first button sends the typed text with
		// the three ids given here, through ReplySubmitClickListener2, and whose second button
		// only closes it.
		LayoutInflater inflater = activity.getLayoutInflater();
		View layout = inflater.inflate(R.layout.dialog_share_message, null);
		// 设置分享按钮
		final Button dlgMessageShare = (Button) layout
				.findViewById(R.id.btn_dlg_msg);
		final Button dlgWeChatShare = (Button) layout
				.findViewById(R.id.btn_dlg_wechat);
		final EditText replyInput = (EditText) layout
				.findViewById(R.id.et_dlg_share_import);
		final AlertDialog dialog = new AlertDialog.Builder(activity).create();
		// The AlertDialog is shown before its window content is replaced, because it installs its
		// own layout when first shown and would overwrite content set earlier.
		dialog.show();
		dialog.getWindow().setContentView(layout);
		// Clearing this flag lets the EditText bring up the soft keyboard; an AlertDialog sets it
		// when its own content has no text field.
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

		dlgMessageShare.setOnClickListener(new ReplySubmitClickListener2(
				this, activity, replyInput, teacherUserId, teacherCourseId,
				replyResultId, dialog));
		dlgWeChatShare.setOnClickListener(new DismissDialogClickListener4(
				this, dialog));

		Window dialogWindow = dialog.getWindow();
		LayoutParams lp;
		dialogWindow.setWindowAnimations(R.style.PopupAnimation);
		// 设置dialog布局
		dialog.show();
		dialog.getWindow().setContentView(layout);
		Display disp = activity.getWindowManager().getDefaultDisplay();
		lp = dialogWindow.getAttributes();

		// Width is 87% of the display width, truncated: a 1080-pixel-wide display gives 939
		// pixels.
		lp.width = (int) (disp.getWidth() * 0.87); // 设置宽度
		dialog.getWindow().setAttributes(lp);
	}

	/**
	 * 弹出点评留言的对话框
	 * 
	 * @param activity
	 *            当前活动
	 */
	public void showCommentReplyDialog(final Activity activity,
			final LessonComment comment, final int replyType) {
		// Builds the same dialog as showReplyDialog, but its send button uses
		// CommentReplySubmitClickListener, which takes its ids from the LessonComment and
		// replyType; the second button only closes it.
		LayoutInflater inflater = activity.getLayoutInflater();
		View layout = inflater.inflate(R.layout.dialog_share_message, null);
		// 设置分享按钮
		final Button dlgMessageShare = (Button) layout
				.findViewById(R.id.btn_dlg_msg);
		final Button dlgWeChatShare = (Button) layout
				.findViewById(R.id.btn_dlg_wechat);
		final EditText replyInput = (EditText) layout
				.findViewById(R.id.et_dlg_share_import);
		final AlertDialog dialog = new AlertDialog.Builder(activity).create();
		dialog.show();
		dialog.getWindow().setContentView(layout);
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

		dlgMessageShare.setOnClickListener(new CommentReplySubmitClickListener(
				this, activity, replyInput, replyType, comment, dialog));
		dlgWeChatShare.setOnClickListener(new CancelDialogClickListener(this,
				dialog));

		Window dialogWindow = dialog.getWindow();
		LayoutParams lp;
		dialogWindow.setWindowAnimations(R.style.PopupAnimation);
		// 设置dialog布局
		dialog.show();
		dialog.getWindow().setContentView(layout);
		Display disp = activity.getWindowManager().getDefaultDisplay();
		lp = dialogWindow.getAttributes();

		lp.width = (int) (disp.getWidth() * 0.87); // 设置宽度
		dialog.getWindow().setAttributes(lp);
	}

	/**
	 * Binds each CourseCommentData of the shared list to a row and attaches listeners that reach
	 * the outer fragment through the fragment field. getItem and getItemId return fixed values, so
	 * rows are known only by position.
	 */
	class CourseCommentAdapter extends BaseAdapter {
		// Outer fragment, used by the item click listeners
		final TeacherCommentFragment fragment = TeacherCommentFragment.this;
		List<CourseCommentData> data;
		Activity activity;

		public CourseCommentAdapter(Activity activity,
				List<CourseCommentData> data) {
			super();
			this.activity = activity;
			this.data = data;
		}

		/**
		 * Appends in place to the list given in the constructor, which is the fragment's
		 * adapterData, and then redraws.
		 */
		public void addData(List<CourseCommentData> newData) {
			data.addAll(newData);
			this.notifyDataSetChanged();
		}

		public List<CourseCommentData> getData() {
			return data;
		}

		public void clearData() {
			data.clear();
			this.notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return data == null ? 0 : data.size();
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
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			// A new row is inflated on every call, so llStatistics and llComment start empty and
			// the addView loops below never add to rows from an earlier binding.
			View view = View
					.inflate(activity, R.layout.item_course_by_teacher_comment,
							null);
			LinearLayout llForm = (LinearLayout) view
					.findViewById(R.id.ll_elements_form);
			LinearLayout llStatistics = (LinearLayout) view
					.findViewById(R.id.ll_element_statistics);
			LinearLayout llComment = (LinearLayout) view
					.findViewById(R.id.ll_comment);
			Button btnApplyStrengthElement = (Button) view
					.findViewById(R.id.btn_apply_strength_element);
			Button btnStartStrengthClass = (Button) view
					.findViewById(R.id.btn_start_strength_class);
			Button btnPingLun = (Button) view.findViewById(R.id.btn_pinglun);
			TextView checkComment = (TextView) view
					.findViewById(R.id.tv_check_comment);
			TextView tvCourseName = (TextView) view
					.findViewById(R.id.tv_course_name);
			TextView tvCourseTime = (TextView) view
					.findViewById(R.id.tv_course_time);
			Button btnEvaluate = (Button) view.findViewById(R.id.btn_jd_pingjia);
			Button btnError = (Button) view.findViewById(R.id.btn_error);

			final CourseCommentData courseComment = data.get(position);
			ImageView imvRedCircle = (ImageView) view
					.findViewById(R.id.iv_redcircle);

			// An isRead of 0 shows the red unread circle; any other value hides it.
			if (courseComment.getIsRead() == 0) {
				imvRedCircle.setVisibility(View.VISIBLE);
			} else {
				imvRedCircle.setVisibility(View.GONE);
			}

			tvCourseName.setText(activity.getResources().getString(
					R.string.str_course_name_comment)
					+ courseComment.getLessonName());
			tvCourseTime.setText(activity.getResources().getString(
					R.string.str_course_comment_time)
					+ courseComment.getCreateTime());

			checkComment.setOnClickListener(new CourseCommentClickListener(this, position, courseComment));

			// Only type 12 shows the evaluate button.
			if (courseComment.getType() == 12) {
				btnEvaluate.setVisibility(View.VISIBLE);
				btnEvaluate.setOnClickListener(new EnrollClickListener4(this, position));
			} else {
				btnEvaluate.setVisibility(View.GONE);
			}

			if (courseComment != null) {
				// Rows with isNew 1 show the element statistics and, depending on type and
				// haveReinforce, the strength buttons; other rows hide all of these.
				if (courseComment.getIsNew() == 1) {
					if (courseComment.getCategoryName() != null) {
						btnError.setVisibility(View.VISIBLE);
						btnError.setOnClickListener(new CategoryNavigationClickListener(this, courseComment));
					} else {
						btnError.setVisibility(View.GONE);
					}
					llForm.setVisibility(View.VISIBLE);
					List<ElementStatisticsCount> elementCounts = courseComment
							.getElementCount();
					// An empty element list adds no bars; a null one throws here.
					int count = elementCounts.size();
					for (int i = 0; i < count; i++) {
						View elementView = LayoutInflater.from(activity)
								.inflate(R.layout.item_element, null);
						TextView element = (TextView) elementView
								.findViewById(R.id.tv_element);
						ProgressBar pb = (ProgressBar) elementView
								.findViewById(R.id.pb);
						TextView tvNum = (TextView) elementView
								.findViewById(R.id.tv_num);
						int num = elementCounts.get(i).getCommentCount();
						// Each bar is scaled to the row's largest element count: with a maximum of
						// 5 and a count of 3, the bar is three fifths full and its label reads 3.
						int maxNum = courseComment.getMaxElementCount();
						if (elementCounts.get(i).getSetCourseComment() != null) {
							element.setText(elementCounts.get(i)
									.getSetCourseComment().getContent());
						}
						pb.setMax(maxNum);
						pb.setProgress(num);
						tvNum.setText(String.valueOf(elementCounts.get(i)
								.getCommentCount()));

						llStatistics.addView(elementView);
					}
					// Type 10 hides both strength buttons; for other types the apply button is
					// shown and the start button only when haveReinforce is not 0.
					if (courseComment.getType() == 10) {
						btnApplyStrengthElement.setVisibility(View.GONE);
						btnStartStrengthClass.setVisibility(View.GONE);
					} else {
						if (courseComment.getHaveReinforce() == 0) {
							btnStartStrengthClass.setVisibility(View.GONE);
						} else {
							btnStartStrengthClass.setVisibility(View.VISIBLE);
							btnStartStrengthClass
									.setOnClickListener(new LessonActionClickListener(this, courseComment));
						}
						btnApplyStrengthElement.setVisibility(View.VISIBLE);
						btnApplyStrengthElement
								.setOnClickListener(new ApplyStrengthClickListener(this, courseComment));
					}
				} else {
					llForm.setVisibility(View.GONE);
					btnApplyStrengthElement.setVisibility(View.GONE);
					btnStartStrengthClass.setVisibility(View.GONE);
					btnError.setVisibility(View.GONE);
				}

				btnPingLun.setOnClickListener(new CommentButtonClickListener(this, position));
			}

			// A non-null comment list shows the comment area even when it is empty; only null
			// hides it.
			if (courseComment.getLessonComments() != null) {
				llComment.setVisibility(View.VISIBLE);
				List<LessonComment> comments = courseComment
						.getLessonComments();
				if (!comments.isEmpty()) {
					int size = comments.size();
					for (int i = 0; i < size; i++) {
						final LessonComment comment = comments.get(i);
						View commentView = LayoutInflater.from(activity)
								.inflate(R.layout.item_comment, null);
						ImageView imvComment = (ImageView) commentView
								.findViewById(R.id.imv_comment);
						CircleImageView ivAvatar = (CircleImageView) commentView
								.findViewById(R.id.avatar);
						TextView tvReply = (TextView) commentView
								.findViewById(R.id.tv_reply);
						TextView tvTime = (TextView) commentView
								.findViewById(R.id.tv_time);
						TextView tvComment = (TextView) commentView
								.findViewById(R.id.tv_commentt);

						// The avatar is loaded only when the poster has one; otherwise nothing is
						// loaded into ivAvatar.
						if (!StringChecker.isEmpty(comments.get(i).getPoster()
								.getAvatar())) {
							ImageLoader
									.getInstance().displayImage(
											comments.get(i).getPoster()
													.getAvatar(), ivAvatar);
						}
						// The heading joins the poster's pet name, the literal "回复" and the pet
						// name of the replier from getReply().
						tvReply.setText(comments.get(i).getPoster().getPetName()
								+ "回复" + comments.get(i).getReply().getReplyer().getPetName());
						tvTime.setText(comments.get(i).getCreateTime());
						tvComment.setText(comments.get(i).getContent());
						imvComment
								.setOnClickListener(new CommentImageClickListener(this, comment));

						llComment.addView(commentView);
					}
				}
			} else {
				llComment.setVisibility(View.GONE);
			}
			return view;
		}

	}

}
