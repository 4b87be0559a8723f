/*
 * Shows the user's enrolled lessons one page at a time, with listType choosing which status and
 * buttons the rows show. Loading starts lazily: onCreateView and setUserVisibleHint both call
 * loadIfNeeded, which sends the first-page request only when the view exists, the page is visible
 * and nothing has loaded or is still loading. Every response goes to onResult, which appends rows
 * to the lessons list shared with CourseListAdapter. A pull asks for the next page, and a
 * successful return from the comment screen (request 7878) clears the list and reloads from page
 * 1. Row buttons get the adapter so their listeners can start activities through its fragment
 * field.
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
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dordelix.best_learn.BaseFragment;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.TrainLessonEnrollInfo;
import com.dordelix.best_learn.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MyCourseListFragment extends BaseFragment implements OnRefreshListener<ListView>, ResultCallback{
	
	private static final String TAG = MyCourseListFragment.class.getSimpleName();
	@ViewInject(R.id.lv_content)
    private PullToRefreshListView refreshListView;
    /**
     * Inner list of refreshListView, set in initViews; it is the view that holds the adapter.
     */
    ListView listView;
    CourseListAdapter adapter;
    private Context context;
    private ApiClient lessonLoader;
    /**
     * Set by the one-argument constructor, which also keeps it in the arguments, so a fragment
     * re-created through the no-argument constructor gets it back in initViews. Without arguments
     * it stays 0, which getView treats like any value other than 1 and 2.
     */
    private int listType = 0;
    /**
     * Page last requested. loadData and reloadAfterResult reset it to 1 and each pull adds one;
     * onResult reads it to choose the empty-result toast.
     */
    int pageNumber = 1;
    private boolean viewCreated = false;
    /**
     * Set by the first successful list response, it stops loadIfNeeded from loading again until
     * onDestroyView resets it.
     */
    private boolean dataLoaded = false;
    /** True while the first-page request started by loadData has not yet answered. */
    private boolean loading = false;
    /**
     * The adapter receives this same list object, so the adapter's add and clear calls change this
     * field's contents as well.
     */
    List<TrainLessonEnrollInfo> lessons = new  ArrayList<TrainLessonEnrollInfo>();;
    
    /**
     * The framework uses this constructor when it re-creates the fragment; listType is then
     * restored from the arguments.
     */
    public MyCourseListFragment() {
    }
    
    public static Fragment newInstance(int type){
        return new MyCourseListFragment(type);
    }
    
    public MyCourseListFragment(int type){
    	this();
    	listType = type;
    	Bundle args = new Bundle();
    	args.putInt("listType", type);
    	setArguments(args);
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
    	super.onActivityCreated(savedInstanceState);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
    	Log.e(listType+"", "oncreate");
        // Inflated without a parent. ViewUtils.inject must run next to fill the @ViewInject
        // fields, because initViews reads refreshListView.
        View view = View.inflate(getActivity(), R.layout.fragment_market_course, null);
        ViewUtils.inject(this, view);
        context = getActivity();
        initViews(view);
        // Set only after initViews, so loadIfNeeded can never run before lessonLoader exists.
        viewCreated = true;
        loadIfNeeded();
        return view;
    }
    
    /**
     * Called from both onCreateView and setUserVisibleHint because either may come first. All
     * four conditions must hold before a request goes out.
     */
    private void loadIfNeeded(){
    	if(viewCreated && getUserVisibleHint() && !dataLoaded && !loading){
    		loadData();
    	}
    }
    
    private void loadData(){
    	Log.e(listType+"", "加载数据");
    	showLoading();
		pageNumber = 1;
		if(adapter != null)
			adapter.clearLessons();
		// Set before the request goes out, so a visibility change while the request is pending
		// does not send a second one.
		loading = true;
		lessonLoader.loadExcellentLessons(listType, pageNumber);
    }
    
    @Override
    public void onDestroyView() {
    	super.onDestroyView();
    	Log.e(listType+"", "onDestroyView");
    	// The flags are reset so a re-created view loads its data again.
    	viewCreated = false;
    	dataLoaded = false;
    	loading = false;
    }
    
    @Override
    public void onDestroy() {
    	super.onDestroy();
    	Log.e(listType+"", "onDestroy");
    }
    
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
    	super.setUserVisibleHint(isVisibleToUser);
    	loadIfNeeded();
    }

    private void initViews(View view){
    	if (getArguments() != null) {
    		// A value in the arguments wins over the constructor's value; when the key is absent
    		// the current listType is kept as the default.
    		listType = getArguments().getInt("listType", listType);
    	}
    	listView = refreshListView.getRefreshableView();
		refreshListView.setOnRefreshListener(this);
		refreshListView.setRefreshingLabel(getResources().getString(R.string.pull_to_refresh),Mode.BOTH);
		refreshListView.setReleaseLabel(getResources().getString(R.string.pull_to_refresh), Mode.BOTH);
		adapter = new CourseListAdapter(getActivity(), lessons);
		listView.setAdapter(adapter);
		
		// Each new view gets a fresh ApiClient with this fragment registered as listener, so its
		// results come back to onResult.
		lessonLoader = new ApiClient(getActivity());
		lessonLoader.addListener(this);
    }
    
	@Override
	public void onActivityResult(int requestCode2, int resultCode, Intent data) {
		super.onActivityResult(requestCode2, resultCode, data);
		// Only the request code used by the add-comment listeners, combined with RESULT_OK,
		// triggers a reload; a cancelled comment screen leaves the list as it is.
		if (requestCode2 == 7878) {
			if (resultCode == Activity.RESULT_OK) {
				Log.i(TAG, "======》》》返回成功！！！！！！！！！！");
				reloadAfterResult();
			}
		}
	}

	/**
	 * Clears the rows and asks for page 1 again; unlike loadData, it does not read or set the
	 * loading flag.
	 */
	private void reloadAfterResult() {
		if(adapter != null) 
			adapter.clearLessons();
		pageNumber = 1;
		showLoading();
		lessonLoader.loadExcellentLessons(listType, pageNumber);
	}
    
	@Override
	public void onResult(String url, Object obj, boolean isSuccessed) {
		// The loading view and the pull indicator close on every response, whatever url it belongs
		// to.
		hideLoading();
		refreshListView.onRefreshComplete(); //加载结束
		// A response counts as the lesson list when the request template ends with the given url;
		// any other url only closes the indicators.
		if("http://client.example/ws/trainLesson.do?action=getExcellentLesson&type={type}&pageNumber={pageNumber}".endsWith(url)){
			// loading clears on success and on failure, so after a failure the next visibility
			// change can try again because dataLoaded stays false.
			loading = false;
			if(isSuccessed){
				dataLoaded = true;
				Log.e(listType+"", "获取数据成功!");
				@SuppressWarnings("unchecked")
				PageBean<TrainLessonEnrollInfo> pb = (PageBean<TrainLessonEnrollInfo>) obj;
				// Rows are appended and never replaced; page-1 requests clear the list first in
				// loadData and reloadAfterResult.
				if(pb != null && pb.getDataList() != null && !pb.getDataList().isEmpty()){
					adapter.addLessons(pb.getDataList());
				}else{
					// An empty page 1 means there are no lessons at all, and an empty later page
					// means the end was reached. pageNumber is not stepped back, so the next pull
					// asks for the page after that one.
					if(pageNumber == 1){
						ToastUtils.showToast(getActivity(), "抱歉,暂无数据!");
					}else{
						ToastUtils.showToast(getActivity(), "抱歉,已经没有更多数据了!");
					}
				}
			}else{
				ToastUtils.showToast(context, getResources().getString(R.string.tip_get_data_failure));
			}
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Each pull asks for the following page, which onResult appends. The counter goes up
		// before the answer arrives, so it grows even when that request fails.
		pageNumber ++;
		showLoading();
		lessonLoader.loadExcellentLessons(listType, pageNumber);
	}

	/**
	 * Row adapter over the fragment's lessons list; the enclosing fragment's listType chooses
	 * which variant of each row is shown.
	 */
	class CourseListAdapter extends BaseAdapter {

		// the enclosing fragment, used by the click listeners to start activities
		final MyCourseListFragment fragment = MyCourseListFragment.this;
		Context context;
		List<TrainLessonEnrollInfo> lessons;
		
		public CourseListAdapter(Context context, List<TrainLessonEnrollInfo> lessons) {
			this.context = context;
			this.lessons = lessons;
		}
		
		/**
		 * Appends the new lessons and redraws; newLessons must not be null, because addAll throws
		 * on null.
		 */
		public void addLessons(List<TrainLessonEnrollInfo> newLessons){
			lessons.addAll(newLessons);
			notifyDataSetChanged();
		}
		
		public void clearLessons(){
			lessons.clear();
			notifyDataSetChanged();
		}
		
		@Override
		public int getCount() {
			return (lessons == null? 0 : lessons.size());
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
			// Every call inflates and binds a new row; convertView is not reused and the
			// ViewHolder lives only for this call.
			View v = View.inflate(context, R.layout.item_course_detail, null);
			ViewHolder holder = new ViewHolder();
			holder.logoView = (ImageView) v.findViewById(R.id.iv_logo);
			holder.statusView = (TextView) v.findViewById(R.id.tv_status);
			holder.titleView = (TextView) v.findViewById(R.id.tv_title);
			holder.classTimeView = (TextView) v.findViewById(R.id.tv_class_time);
			holder.teacherView = (TextView) v.findViewById(R.id.tv_class_teacher);
			holder.curTimesView = (TextView) v.findViewById(R.id.tv_class_curtimes);
			holder.roomView = (TextView) v.findViewById(R.id.tv_class_room);
			holder.addressView = (TextView) v.findViewById(R.id.tv_class_address);
			holder.applyTimeView = (TextView) v.findViewById(R.id.tv_apply_time);
			holder.operationButton1 = (Button) v.findViewById(R.id.btn_operation1);
			holder.operationButton2 =  (Button) v.findViewById(R.id.btn_operation2);
			
			// getCount keeps positions inside the list, since get throws for an index outside it.
			TrainLessonEnrollInfo lesson = lessons.get(position);
			// A null entry leaves the row with its layout defaults.
			if(lesson != null){
				holder.classTimeView.setText(context.getResources().getString(R.string.str_class_start_time) + lesson.getTrainLesson().getStartTime());
				holder.titleView.setText(lesson.getTrainLesson().getKnowledgeName());
				holder.applyTimeView.setText(context.getResources().getString(R.string.str_class_apply_time) + lesson.getEnrollInfo().getEnrollTime());
				holder.addressView.setText(context.getResources().getString(R.string.str_class_start_address) + lesson.getTrainLesson().getAddress());
				holder.roomView.setText(context.getResources().getString(R.string.str_class_room) + lesson.getTrainLesson().getClassroom());
				// Type 1 shows the waiting status, hides the first button, and takes the teacher
				// name from the lesson's extras under realname.
				if(listType == 1){ //未开始
					holder.statusView.setText(context.getResources().getString(R.string.tips_o2o_waiting_for_classes));
					holder.roomView.setText(context.getResources().getString(R.string.str_class_room) + lesson.getTrainLesson().getClassroom());
					holder.operationButton1.setVisibility(View.GONE);
					holder.teacherView.setVisibility(View.VISIBLE);
					holder.teacherView.setText(context.getResources().getString(R.string.str_class_teacher) + lesson.getTrainLesson().getExtras().get("realname"));
					holder.roomView.setVisibility(View.VISIBLE);
					
					// A classroom that is null, empty or the literal text null shows only the
					// label: the text "null" adds nothing after it.
					String room = lesson.getTrainLesson().getClassroom();
					room = (room == null || room.equals("") || room.equals("null") ? "" : room);
					holder.roomView.setText(context.getResources().getString(R.string.str_class_room) + room);
				}else if(listType == 2){
					// Lesson type 13 gets operationButton2 with the teacher-comment listener;
					// every other type gets operationButton1 with the add-comment listener, which
					// reloads the list after a saved comment.
					if(lesson.getTrainLesson().getType() == 13){
						holder.operationButton2.setVisibility(View.VISIBLE);
						holder.operationButton1.setVisibility(View.GONE);
						holder.operationButton2.setOnClickListener(new CommentTeacherClickListener(this, lesson));
					}else{
						holder.operationButton2.setVisibility(View.GONE);
						holder.operationButton1.setVisibility(View.VISIBLE);
						holder.operationButton1.setOnClickListener(new AddCommentClickListener(this, lesson));
					}
					holder.statusView.setText(context.getResources().getString(R.string.tips_o2o_in_class));
					holder.teacherView.setVisibility(View.VISIBLE);
					holder.teacherView.setText(context.getResources().getString(R.string.str_class_teacher) + lesson.getTrainLesson().getExtras().get("realname"));
					
					holder.curTimesView.setVisibility(View.VISIBLE);
					holder.curTimesView.setText(context.getResources().getString(R.string.str_class_cur_times) + lesson.getTrainLesson().getExtras().get("curTimes"));
				}else{
					holder.statusView.setText(context.getResources().getString(R.string.tips_o2o_waiting_for_comments));
					holder.operationButton1.setVisibility(View.VISIBLE);
					holder.operationButton1.setText(context.getResources().getString(R.string.str_comment));
					holder.operationButton1.setOnClickListener(new AddCommentFallbackClickListener(this, lesson));
				}
			}
			return v;
		}

		/**
		 * Holds the row's looked-up views; getView builds a new one on each call.
		 */
		class ViewHolder {
			ImageView logoView;
			TextView statusView;
			TextView titleView;
			TextView classTimeView;
			TextView teacherView;
			TextView roomView;
			TextView curTimesView;
			TextView addressView;
			TextView applyTimeView;
			Button operationButton1;
			Button operationButton2;
		}
	}
}
