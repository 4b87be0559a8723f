/*
 * Lists the current parent's children in a pull-to-refresh list, lets one be chosen, and opens the
 * group comment screen for that child. initViews loads the stored user, requests page 1 of
 * getChildList and attaches an empty adapter. onResult appends each non-empty page, and a pull
 * asks for the next page. The adapter sets selectedStudent from each User's isCheck while it draws
 * rows, and the confirm button needs a selection before it starts ThreeGoodGroupCommentActivity.
 * onResume reloads from page 1 when that activity's static commentSaved flag is true.
 */
package com.dordelix.best_learn.course_market;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.adapter.BaseListAdapter;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.ui.ThreeGoodGroupCommentActivity;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;
import com.dordelix.best_learn.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 家长的评价View
 *
 */
public class ParentsThreeGoodEvaluationActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>, ResultCallback{
	
	@ViewInject(R.id.tv_title)
	TextView titleView;
	@ViewInject(R.id.tv_right)
	TextView rightView;
	/**
	 * Not injected; it is looked up in initViews, and listView is taken from it there.
	 */
	PullToRefreshListView refreshListView;
	@ViewInject(R.id.tv_sure)
	TextView confirmView;
	
	ApiClient requester;
	ListView listView;
	/**
	 * Holds only the most recent non-empty page; the adapter keeps all accumulated rows.
	 */
	List<User> students;
	/**
	 * Set while rows are drawn: the last drawn row whose isCheck is true wins. Drawing that
	 * student unchecked, or reloading the list, clears it.
	 */
	User selectedStudent;
	EvaluationStudentAdapter adapter;
	private User currentUser;
	/**
	 * The page last requested: a pull raises it, and a failed request lowers it again but never
	 * below 1.
	 */
	int pageNumber = 1;
	
	static String placeholder = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_threegood_evaluate_bak);
		
		ViewUtils.inject(this);
		initViews();
	}
	
	private void initViews() {
		// The lookup has to come first, because listView and the refresh listener both depend on
		// refreshListView.
		refreshListView = (PullToRefreshListView) findViewById(R.id.lv_content);
		listView = refreshListView.getRefreshableView();
		refreshListView.setOnRefreshListener(this);
		refreshListView.setRefreshingLabel(getResources().getString(R.string.pull_to_refresh), PullToRefreshBase.Mode.BOTH);
		titleView.setText("三好家长评价");
		rightView.setVisibility(View.VISIBLE);
		rightView.setText("评价记录");
		confirmView.setText("评价");
		
		requester = new ApiClient(this);
		requester.addListener(this);
		// The uid of this user is sent with the first request and with every later page and
		// reload.
		currentUser = UserPrefs.loadUser(this);
		showLoading();
		requester.getChildList(pageNumber, currentUser.getUid());
		
		List<User> users = new ArrayList<User>();
		adapter = new EvaluationStudentAdapter(this, users);
		listView.setAdapter(adapter);
		// Row clicks go to ParentsEvaluationItemClickListener, which is given this activity.
		listView.setOnItemClickListener(new ParentsEvaluationItemClickListener(this));
	}
	
	@OnClick({R.id.btn_left, R.id.tv_right, R.id.tv_sure})
	public void viewOnclick(View v){
		switch (v.getId()) {
		case R.id.btn_left:
			finish();
			break;
		case R.id.tv_right:
			// Opens the evaluation history screen.
			startActivity(new Intent(this, HistoryEvaluateRecordActivity.class));
			break;
		case R.id.tv_sure:
			// A toast is shown when no row is selected; otherwise the selected User is passed
			// under the "user" extra.
			if(selectedStudent == null){
				ToastUtils.showToast(this, "请选择学生!");
			}else{
				Intent intent = new Intent(this, ThreeGoodGroupCommentActivity.class);
				intent.putExtra("user", selectedStudent);
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onResult(String action, Object result, boolean success) {
		dismissLoading();
		refreshListView.onRefreshComplete();
		if("http://client.example/ws/trainLesson.do?action=getChildList&parentUid={parentUid}&pageNumber={pageNumber}".equals(action)){
			if (success) {
				ResponseMsg msg = (ResponseMsg) result;
				if(msg.getT()!=null){
					if(((PageBean)msg.getT()).getDataList()!=null && ((PageBean)msg.getT()).getDataList().size() > 0){
						students = ((PageBean)msg.getT()).getDataList();
		 				adapter.addAll(students);
					}
				}
			} else {
				if(pageNumber > 1){
					pageNumber--;
				}
				ToastUtils.showToast(getContext(), getResources().getString(R.string.tip_none_data));
			}
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		pageNumber++;
		requester.getChildList(pageNumber, currentUser.getUid());
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// commentSaved is only read here, not reset. When it is true, the rows, the selection and
		// the page are all reset before page 1 is requested again.
		if(ThreeGoodGroupCommentActivity.commentSaved == true){
			if(adapter != null){
				adapter.clear();
			}
			selectedStudent = null;
			showLoading();
			pageNumber = 1;
			requester.getChildList(pageNumber, currentUser.getUid());
		}
	}
	
	/**
	 * An inner class, so getItemView can write the activity's selectedStudent.
	 */
	class EvaluationStudentAdapter extends BaseListAdapter<User> {
		final ParentsThreeGoodEvaluationActivity activity = ParentsThreeGoodEvaluationActivity.this;

		public EvaluationStudentAdapter(Context context, List<User> users) {
			super(context, users);
		}
		@Override
		public View getItemView(int position, View convertView, ViewGroup parent) {
			View view = LayoutInflater.from(ParentsThreeGoodEvaluationActivity.this).inflate(R.layout.item_parents_evaluate, null);
			CircleImageView avator = (CircleImageView) view.findViewById(R.id.avatar);
			CheckBox chooseCheckBox = (CheckBox) view.findViewById(R.id.cb_choose);
			TextView nameView = (TextView) view.findViewById(R.id.tv_name);
			TextView courseNameView = (TextView) view.findViewById(R.id.tv_course_name);
			TextView evaluateView = (TextView) view.findViewById(R.id.tv_jd_pingjoa);
			
			User student = getItems().get(position);
			if(!TextUtils.isEmpty(student.getAvatar())){
				ImageLoader.getInstance().displayImage(student.getAvatar(), avator);
			}else{
				avator.setImageResource(R.drawable.bg_picture_avatar);
			}
			if(student.getPetName() != null){
				nameView.setText(student.getPetName());
			}else{
				nameView.setText("");
			}
			if(student.getXcpname() != null){
				courseNameView.setText(student.getXcpname());
			}else{
				courseNameView.setText("");
			}
			
			
			// Because selection is decided only while rows are drawn, selectedStudent reflects the
			// rows drawn so far, not every loaded student.
			if(student.isCheck){
				chooseCheckBox.setChecked(true);
				selectedStudent = student;
			}else{
				chooseCheckBox.setChecked(false);
				if(selectedStudent == student){
					selectedStudent = null;
				}
			}
			// The evaluate label's listener receives this adapter and the row position.
			evaluateView.setOnClickListener(new ParentsEvaluationCallClickListener(this, position));
			return view;
		}

	}
	
	
}
