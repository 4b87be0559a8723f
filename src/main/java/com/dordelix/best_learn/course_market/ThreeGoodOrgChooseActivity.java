/*
 * Screen with a pull-to-refresh list of course rows under a title from title_three_good_course.
 * init takes the inner ListView from the PullToRefreshListView and attaches a CourseAdapter whose
 * data list starts empty. It then registers the activity as the response listener of a UserModel.
 * Responses arrive in OnMessageResponse, which dismisses the progress dialog first, while a pull
 * only advances mPageNum.
 */
package com.dordelix.best_learn.course_market;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.adapter.CommonAdatper;
import com.dordelix.best_learn.model.BusinessResponse;
import com.dordelix.best_learn.model.UserModel;
import com.dordelix.best_learn.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 三好机构优选
 * 
 */
public class ThreeGoodOrgChooseActivity extends BaseActivity implements BusinessResponse, PullToRefreshBase.OnRefreshListener<ListView>{
	
    private static final String TAG = ThreeGoodOrgChooseActivity.class.getSimpleName();

	@ViewInject(R.id.lv_content)
	private PullToRefreshListView mPullToRefreshListView;

	ListView mListView;// 下载数据显示用的ListView

	CourseAdapter mCourseAdapter;

    @ViewInject(R.id.tv_title)
    TextView tv_title;

	/**
	 * Page counter that starts at 1 and grows by one on each refresh callback.
	 */
	int mPageNum = 1;
	
	/** Model */
    UserModel mUserModel = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_three_good_course);
		ViewUtils.inject(this);
		init();
	}

	private void init() {
	    tv_title.setText(getResources().getString(R.string.title_three_good_course));
		// The adapter must go on the ListView inside the pull-to-refresh wrapper, which
		// getRefreshableView returns.
		mListView = mPullToRefreshListView.getRefreshableView();
		mPullToRefreshListView.setOnRefreshListener(this);
		// Mode.BOTH applies the same label to pulling from the top and from the bottom.
		mPullToRefreshListView.setRefreshingLabel(getResources().getString(R.string.pull_to_refresh), PullToRefreshBase.Mode.BOTH);
        mPullToRefreshListView.setReleaseLabel(getResources().getString(R.string.pull_to_refresh), PullToRefreshBase.Mode.BOTH);
		
		mCourseAdapter = new CourseAdapter(getContext(), new ArrayList<String>());
		mListView.setAdapter(mCourseAdapter);
		mUserModel = new UserModel(mContext);
		// Registering here is what makes UserModel deliver results to OnMessageResponse.
		mUserModel.addResponseListener(this);
	}

	/**
	 * 点击事件处理方法
	 * 
	 * @param view
	 */
	@OnClick(R.id.tv_back)
	public void viewOnclick(View view) {
		switch (view.getId()) {
		// The back button closes the screen; other ids fall to default and are ignored.
		case R.id.tv_back:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * getCount is fixed at 10 whatever data list is passed in, so the list always shows ten rows,
	 * each a freshly inflated item_three_good_course layout.
	 */
	static class CourseAdapter extends CommonAdatper<String> {

		public CourseAdapter(Context mContext, List<String> mDataList) {
			super(mContext, mDataList);
		}

		@Override
		public int getCount() {
			return 10;
		}

		@Override
		public View convert(int position, View convertView, ViewGroup parent) {
			View contentView = View.inflate(getContext(),R.layout.item_three_good_course, null);
			return contentView;
		}
	}

    @Override
    public void OnMessageResponse(String url, Object json, boolean isSuccess)
    {
        // The dialog is dismissed on every response, success or failure, before the URL is
        // compared.
        dimissDlg();
        if ("http://client.example/updateyxh.php".equals(url))
        {
            
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView)
    {
        // Both pull directions end up here, so either one adds one to the counter.
        mPageNum++;
    }

}
