/*
 * Lists teacher remarks on the logged-in user's homework, page by page, in a pull-to-refresh list.
 * initDate uses the mIsNewHomework extra to pick between two UserModel requests, teacherRemark and
 * teacherRemark2, and asks for page 1; each pull asks for the next page through the same request.
 * UserModel answers through OnMessageResponse, which appends the returned items to the adapter.
 * When nothing comes back or the call fails, it steps the page counter back so the next pull
 * retries that page. Tapping a row opens WebViewActivity for that remark's homework.
 */
package com.dordelix.best_learn.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.UrlConstant;
import com.dordelix.best_learn.model.BusinessResponse;
import com.dordelix.best_learn.model.UserModel;
import com.dordelix.best_learn.pojo.TeacherRemark;
import com.dordelix.best_learn.util.UserPrefs;
import com.dordelix.best_learn.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class LookRemarkActivity extends BaseActivity implements BusinessResponse,
		PullToRefreshBase.OnRefreshListener<ListView>{
	ProgressDialog dlg;
	protected PullToRefreshListView mPullToRefreshListView;
	RemarkAdapter mRemarkAdapter;
	UserModel mUserModel;
	TextView tv_title,tv_more;
	/**
	 * The last page number requested: it starts at 1, goes up before each pull, and goes back down
	 * on an empty or failed response.
	 */
	int page=1;
	boolean mIsNewHomework=false;

	@Override
	public void showDlg(String dlgMsg){
		// Any open dialog is dismissed first, so only one is shown at a time; a null message shows
		// the default loading text.
		dismissDlg();
		dlg = ProgressDialog.show(this, null, dlgMsg == null?getResources().getString(R.string.tip_loading_data):dlgMsg, true, true);
	}

	public void dismissDlg(){
		if(dlg != null){
			dlg.dismiss();
		}
		dlg = null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lookremark);
		initWeight();
		initDate();
	}
	public void initWeight(){

		LinearLayout addRecordRefresh_lay=(LinearLayout) findViewById(R.id.common_root);
		// Inflating with a root attaches common_ptr_list into common_root and returns that root,
		// so the list is then looked up inside it.
		mPullToRefreshListView=(PullToRefreshListView) getLayoutInflater().inflate(
				R.layout.common_ptr_list,addRecordRefresh_lay).findViewById(R.id.pull_refresh_list);
		ListView listview=mPullToRefreshListView.getRefreshableView();
		listview.setDivider(getResources().getDrawable(R.drawable.img_line));
		mPullToRefreshListView.setOnRefreshListener(this);
		listview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		mRemarkAdapter=new RemarkAdapter();
		listview.setAdapter(mRemarkAdapter);
		listview.setOnItemClickListener(new MyOnItemClick());

	}
	public void initDate(){
		tv_title=(TextView) findViewById(R.id.tv_title);
		tv_title.setText(getResources().getString(R.string.title_school_comment));
		tv_more=(TextView) findViewById(R.id.tv_more);
		// The work-report link is wired up but hidden; INVISIBLE still keeps its space in the
		// layout.
		tv_more.setVisibility(View.INVISIBLE);
		tv_more.setText(getResources().getString(R.string.title_ooc_work_report));
		tv_more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(mContext,WorkReportActivity.class);
				startActivity(intent);
			}
		});

		mIsNewHomework=getIntent().getBooleanExtra("mIsNewHomework", false);
		mUserModel=new UserModel(this);
		// Registered before the first request so that its answer reaches OnMessageResponse.
		mUserModel.addResponseListener(this);
		long uid= UserPrefs.loadUser(this).getUid();
		showDlg(null);
		// The same flag chooses the request here and in onRefresh, so every page comes from one
		// source.
		if(!mIsNewHomework){
			mUserModel.teacherRemark(uid,page);
		}else{
			mUserModel.teacherRemark2(uid,page);
		}



	}










	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;

		}
	}



	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// A pull always loads the following page and appends it; items already shown are never
		// cleared or reloaded.
		page=page+1;
		long uid= UserPrefs.loadUser(this).getUid();
		showDlg(null);
		if(!mIsNewHomework){
			mUserModel.teacherRemark(uid,page);
		}else{
			mUserModel.teacherRemark2(uid,page);
		}
	}

	@Override
	public void OnMessageResponse(String url, Object json, boolean isSuccess) {
		// Ends the pull animation and closes the dialog whether or not the call succeeded.
		mPullToRefreshListView.onRefreshComplete();
		dismissDlg();
		if (isSuccess) {
			// Answers for other URLs are ignored; for these two, json is cast to a
			// List<TeacherRemark>.
			if(url.equals(UrlConstant.teacherRemark)||url.equals(UrlConstant.teacherRemark2)){
				List<TeacherRemark> mTeacherRemarks=(List<TeacherRemark>) json;
				// An empty page means there is no more data: page goes back, for example from 3 to
				// 2, so the next pull asks for 3 again.
				if(mTeacherRemarks.size()==0){
					page=page-1;
				}else{
					mRemarkAdapter.addTeacherRemarks(mTeacherRemarks);
					mRemarkAdapter.notifyDataSetChanged();
				}
			}
		} else {
			// A failed call also steps the page back, so that page is requested again on the next
			// pull.
			page=page-1;
			ToastUtils.showToast(this, getResources().getString(R.string.tip_get_data_failure));
		}
	}

	public class MyOnItemClick implements AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Passes the tapped row's homework id, along with code "teacherRemark", to
			// WebViewActivity.
			TeacherRemark mTeacherRemark=(TeacherRemark) parent.getItemAtPosition(position);
			Intent intent=new Intent();
			intent.putExtra("code","teacherRemark");
			intent.putExtra("homeworkid", mTeacherRemark.getHomeworkId());
			intent.setClass(LookRemarkActivity.this, WebViewActivity.class);
			startActivity(intent);
		}
	}




	class RemarkAdapter extends BaseAdapter {
		List<TeacherRemark> mTeacherRemarks=new ArrayList<TeacherRemark>();
		public RemarkAdapter() {

		}

		public void addTeacherRemarks(List<TeacherRemark> mTeacherRemarks) {
			// Appends and never replaces; callers must call notifyDataSetChanged afterwards, as
			// OnMessageResponse does.
			this.mTeacherRemarks.addAll(mTeacherRemarks);
		}
		@Override
		public int getCount() {
			return mTeacherRemarks.size();
		}
		@Override
		public Object getItem(int position) {
			return mTeacherRemarks.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row position doubles as the item id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHold mViewHold;
			// A new row inflates its layout and keeps its three TextViews in a tag; a recycled row
			// reuses them from that tag.
			if (convertView == null) {
				mViewHold = new ViewHold();
				convertView = getLayoutInflater().inflate(R.layout.adapter_lookremark_item, null);
				mViewHold.subject_txt=(TextView) convertView.findViewById(R.id.subject_txt);
				mViewHold.time_txt=(TextView) convertView.findViewById(R.id.time_txt);
				mViewHold.remark_txt=(TextView) convertView.findViewById(R.id.remark_txt);
				convertView.setTag(mViewHold);
			}else{
				mViewHold = (ViewHold) convertView.getTag();
			}
			TeacherRemark mTeacherRemark=mTeacherRemarks.get(position);
			mViewHold.subject_txt.setText(mTeacherRemark.getmSubject().getSubjectname());
			mViewHold.time_txt.setText(mTeacherRemark.getCreate_time());
			// A null remark shows a fixed note that the teacher added no comment.
			mViewHold.remark_txt.setText(mTeacherRemark.getRemark()==null?mContext.getResources().getString(R.string.tip_the_teacher_did_not_add_comments):mTeacherRemark.getRemark());
			return convertView;
		}

		class ViewHold {
			TextView subject_txt;
			TextView time_txt;
			TextView remark_txt;
		}
	}
}
