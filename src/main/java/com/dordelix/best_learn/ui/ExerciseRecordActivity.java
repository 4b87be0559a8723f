/*
 * Lists the user's past exercise results page by page and loads further pages when the list is
 * pulled. UserModel fetches the page for mPageNum and calls back OnMessageResponse. That callback
 * builds the adapter from the first page with data and appends later pages to the same list.
 * mPageNum is raised before each request and lowered again when a page comes back empty or fails,
 * so the next pull asks for the same page. Each row's check link opens the redo screen for that
 * record.
 */
package com.dordelix.best_learn.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.model.BusinessResponse;
import com.dordelix.best_learn.model.UserModel;
import com.dordelix.best_learn.pojo.ExerciseRecord;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.UserPrefs;
import com.dordelix.best_learn.util.ToastUtils;

import java.util.List;

/**
 * 测试记录
 */
public class ExerciseRecordActivity extends BaseActivity implements BusinessResponse, PullToRefreshBase.OnRefreshListener<ListView>{
	private static final String TAG = ExerciseRecordActivity.class
			.getSimpleName();
	@ViewInject(R.id.tv_back)
	private ImageView tv_back;
	
	@ViewInject(R.id.tv_title)
	private TextView tv_title;

	/*PullToRefreshListView*/
	@ViewInject(R.id.lv_result)
	PullToRefreshListView mPullToRefreshListView;
	
	
	@ViewInject(R.id.tv_more)
	private TextView tv_more;
	/**
	 * The inner list of mPullToRefreshListView; adapters are set on it, not on the pull-to-refresh
	 * wrapper.
	 */
	ListView mListView;
	private ProgressDialog dlg;
	
	private UserModel mUserModel;
	private User currentUser ;
	/**自增*/
	int mPageNum = 1;
	/**电子课本*/
	public static final int SELECT_DATA_TYPE_TEXTBOOK = 1;
	/**学科*/
	public static final int SELECT_DATA_TYPE_SUBJECT = 2;
	/**年级*/
	public static final int SELECT_DATA_TYPE_GRADE = 3;
	/**老师*/
	public static final int SELECT_DATA_TYPE_TEACHER = 4;
	
	/**
	 * Created from the first non-empty page and reused afterwards; each later page is appended to
	 * its list.
	 */
	ExerciseRecordAdapter mExerciseRecordAdapter = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exercise_record);
		ViewUtils.inject(this);
		initView();
		initData();

	}
	/**初始化数据*/
	private void initData() {
		mUserModel = new UserModel(mContext);
		mUserModel.addResponseListener(this);
		currentUser = UserPrefs.loadUser(mContext);
		
		/*获取服务器数据*/
		mUserModel.getExerciseRecordList(mPageNum);
		showDlg();
	}

	private void initView() {
		if(tv_title!=null){
			tv_title.setText(getResources().getString(R.string.title_ec_test_record));
		}
		if(tv_more!=null){
			tv_more.setVisibility(View.INVISIBLE);
		}
		
		
		/*初始化Refresh*/
		
		mListView = mPullToRefreshListView.getRefreshableView();
		// onRefresh does not look at the pull direction, so any pull requests the next page.
		mPullToRefreshListView.setOnRefreshListener(this);
        mPullToRefreshListView.setRefreshingLabel(getResources().getString(R.string.pull_to_refresh),PullToRefreshBase.Mode.BOTH);  
        mPullToRefreshListView.setReleaseLabel(getResources().getString(R.string.pull_to_refresh),PullToRefreshBase.Mode.BOTH);  
		
	}
	@Override
	public void dimissDlg() {
		if(dlg!=null){
			dlg.cancel();
		}
		dlg = null;
	}

	@Override
	public void showDlg() {
		dimissDlg();
		dlg = ProgressDialog.show(this, null, getResources()
				.getString(R.string.tip_loading_data), true, true);
	}

	@OnClick({ R.id.tv_back})
	public void viewOnclick(View view) {
		switch (view.getId()) {
		case R.id.tv_back:
			finish();
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(mUserModel!=null){
			mUserModel.removeResponseListener(this);
		}
	}
	
	@Override
	public void OnMessageResponse(String url, Object json, boolean isSuccess) {
		dimissDlg();
		if(isSuccess){
			/*服务器数据*/
			if("http://client.example/ws/exercise.do?action=getPaperResultB&pageNumber={pageNumber}".equals(url)){
				PageBean<ExerciseRecord> resp = (PageBean<ExerciseRecord>) json;
				// A page counts as empty when the response or its list is null, or the list has no
				// items.
				if (resp != null && resp.getDataList()!=null&&resp.getDataList().size()>0) {
					if(mExerciseRecordAdapter==null){
						mExerciseRecordAdapter = new ExerciseRecordAdapter(mContext, resp.getDataList());
						mListView.setAdapter(mExerciseRecordAdapter);
					}else{
						mExerciseRecordAdapter.addDataSource(resp.getDataList());
						mExerciseRecordAdapter.notifyDataSetChanged();
					}
					
				}else{
					// When the very first page is empty, the list is cleared by removing its
					// adapter; an empty later page only shows the toast and keeps the rows already
					// loaded.
					if(mPageNum == 1){
						mListView.setAdapter(null);
						ToastUtils.showToast(mContext, getResources().getString(R.string.tip_rc_has_no_exercise_record));
					}else{
						ToastUtils.showToast(mContext, getResources().getString(R.string.tip_rc_has_no_exercise_record));
					}
					// Steps back so the empty page is requested again on the next pull: after page
					// 2 has loaded, a pull asks for 3; if 3 is empty, mPageNum returns to 2 and
					// the next pull asks for 3 again.
					mPageNum = mPageNum-1;
				}
				// Ends the pull indicator whether or not rows were added.
				mPullToRefreshListView.onRefreshComplete();
			}
			
		}else{
			if("http://client.example/ws/exercise.do?action=getPaperResultB&pageNumber={pageNumber}".equals(url)){
				ToastUtils.showToast(mContext, getResources().getString(R.string.tip_get_exercise_record_failure));
				// A failed request rolls back the same way, so the next pull retries that page.
				mPageNum = mPageNum-1;
				mPullToRefreshListView.onRefreshComplete();
			}
			
		}
	}
	
	/**
	 * Adapter over ExerciseRecord rows; the list passed to the two-argument constructor is kept as
	 * is, and later pages are added to it.
	 */
	private class ExerciseRecordAdapter extends BaseAdapter {
		private Context sContext;
		private List<ExerciseRecord> dataList ;

		public ExerciseRecordAdapter(Context context) {
			sContext = context;
		}
		
		public ExerciseRecordAdapter(Context context, List<ExerciseRecord> list) {
			sContext = context;
			dataList = list;
		}
		
		public void addDataSource(List<ExerciseRecord> list){
			// Appends in place; the caller must then call notifyDataSetChanged, as
			// OnMessageResponse does.
			dataList.addAll(list);
		}

		@Override
		public int getCount() {
			return dataList.size();
		}

		@Override
		public Object getItem(int position) {
			return dataList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the item id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHold viewHold ;
			// New rows are inflated and their five text views cached in a ViewHold; recycled rows
			// take the cached holder from their tag.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.item_exercise_record, null);
				 viewHold = new ViewHold();
				viewHold.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
				viewHold.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
				viewHold.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
				viewHold.tv_score = (TextView) convertView.findViewById(R.id.tv_score);
				viewHold.tv_check = (TextView) convertView.findViewById(R.id.tv_check);
				convertView.setTag(viewHold);
			}else{
				viewHold = (ViewHold)convertView.getTag();
			}
			final ExerciseRecord exerciseRecord = dataList.get(position);
			if(exerciseRecord!=null){
				viewHold.tv_name.setText(exerciseRecord.getExamPaper().getName());
				
				viewHold.tv_type.setText(exerciseRecord.getType());
				viewHold.tv_time.setText(exerciseRecord.getCreateTime());
				viewHold.tv_score.setText(String.valueOf(exerciseRecord.getScore()));
				
				// The listener is set again on every bind, so a recycled row opens the record it
				// currently shows, not the one it was built for.
				viewHold.tv_check.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						/*跳转到细节*/
						Intent intent = new Intent(sContext,ErrorJiZhongYingRedoActivity.class);
						// The record's id is passed under the "knowdlegeid" extra key.
						intent.putExtra("knowdlegeid", exerciseRecord.getId());
						sContext.startActivity(intent);
					}
				});
			}
			
		

			return convertView;
		}
	}
	
	/**
	 * Holds one row's views so that getView does not search the layout again when a row is reused.
	 */
	static class ViewHold {
		TextView tv_name;
		TextView tv_score;
		TextView tv_time;
		TextView tv_type;
		TextView tv_check;
	}
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		Log.i(TAG, "======>>>PullToRefreshBase 刷新");
		// Increments before the request; OnMessageResponse undoes the step if that page is empty
		// or fails.
		mPageNum = mPageNum+1;
		mUserModel.getExerciseRecordList(mPageNum);
	}
}
