/*
 * Builds the "mine" profile tab: it finds its views, wires click listeners on them and routes each
 * tap to a screen, with most taps blocked until login. onResume, setUserVisibleHint and
 * showUserInfo each re-apply the role-based visibility of the two parent-evaluation rows. onResume
 * and setUserVisibleHint also reset the bind-org label from the pending user's haveOrg. Server
 * data reaches onResult through the ApiClient listener. onResume asks for the user info, and that
 * result fills the header and then asks for the record and work counts, which set the red dots and
 * the comment badge.
 */
package com.dordelix.best_learn.course_market;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordelix.best_learn.BaseFragment;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.StarApplication;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.RecordAndWorkCount;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.ui.UnBindOrgActivity;
import com.dordelix.best_learn.util.NavigationUtils;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;
import com.jauker.widget.BadgeView;
import com.dordelix.best_learn.widget.CircleImageView;

/**
 * ResultCallback is implemented so the ApiClient made in initPresenter reports each request's
 * outcome to onResult.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener, ResultCallback {

	// 当前用户信息
	private User currentUser;

	/**
	 * It is static, so the latest comment-reply count is shared by every instance. It is written
	 * only in onResult, from either of two server actions.
	 */
	public static int commentCount = 0;
	TextView					titleText;
	TextView					rightText;

	CircleImageView avatarView;
	TextView					nameText;

	TextView					accountText;
	TextView 				mineInfoText;
	View rootView;

	TextView					waitBeginClassText;

	TextView					haveBeginClassText;
	TextView					appointManagementText;
	
	RelativeLayout				homeworkLayout;
	TextView					homeworkText;
	private ImageView			orgNoticeRedPoint;		//机构通知红点
	private ImageView			recordRedPoint;			//录播红点
	private ImageView			homeworkRedPoint;		//作业红点

	TextView					extraText;
	LinearLayout				threeGoodEvaluateLayout;
	
	RelativeLayout				signinRecordLayout;
	RelativeLayout				threeGoodBankLayout;

	RelativeLayout				mineOrderLayout;

	RelativeLayout						recentBiaoxianLayout;

	TextView					coinsNumText;

	RelativeLayout				inviteRewardLayout;
	RelativeLayout				orgNoticeLayout;
	RelativeLayout				checkYoungLayout;
	RelativeLayout				parentEvaluateLayout;
	RelativeLayout				checkParentEvaluateLayout;
	RelativeLayout				growthTimeLayout;
	
	RelativeLayout				paradiseManagementLayout;
	RelativeLayout              userManagementLayout;

	RelativeLayout				settingLayout;
	
	RelativeLayout               bindOrgLayout;
	TextView                     bindOrgText;
	User user;
	/**
	 * haveOrg keeps its last value whenever the pending user is null. It starts at 0, so the label
	 * offers binding until a value of 1 is seen.
	 */
	int haveOrg;
	RelativeLayout              userFeedbackLayout;
	
	RelativeLayout              errorCenterLayout;

	private ImageView			flowerImage;
	private BadgeView			badgeView;

	private Activity			activity;

	/**
	 * Created in initPresenter after initViews has run. onResume and showUserInfo send their
	 * requests through it.
	 */
	ApiClient					presenter;

	public static BaseFragment newInstance() {
		return new MineFragment();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity is cached and used as the context for navigation calls and for loading
		// the stored user.
		this.activity = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_mine, null);
		ViewUtils.inject(this, rootView);

		Log.e("MineFragment", "onCreateView");

		initViews();
		initPresenter();

		return rootView;
	}

	private void initPresenter() {
		presenter = new ApiClient(activity);
		presenter.addListener(this);

	}
	
	private void initViews() {
		 currentUser = UserPrefs.loadUser(activity);
		titleText = (TextView) rootView.findViewById(R.id.tv_title);
		titleText.setText("我的");
		rightText = (TextView) rootView.findViewById(R.id.tv_right);
		rightText.setText("");
		rightText.setBackgroundResource(R.drawable.icon_mine_setting_default);
		rightText.setOnClickListener(this);

		avatarView = (CircleImageView) rootView.findViewById(R.id.avatar);

		nameText = (TextView) rootView.findViewById(R.id.tv_name);
		accountText = (TextView) rootView.findViewById(R.id.tv_account);
		mineInfoText = (TextView) rootView.findViewById(R.id.tv_mine_info);
		// Role code "3" or "4" shows and wires the personal-info link; any other code hides it.
		if (("3".equals(currentUser.getRolecode())) || "4".equals(currentUser.getRolecode())) {
			mineInfoText.setVisibility(View.VISIBLE);
			mineInfoText.setOnClickListener(this);
		}else{
			mineInfoText.setVisibility(View.GONE);
		}

		waitBeginClassText = (TextView) rootView.findViewById(R.id.tv_wait_begin_class);
		waitBeginClassText.setOnClickListener(this);

		haveBeginClassText = (TextView) rootView.findViewById(R.id.tv_have_begin_class);
		haveBeginClassText.setOnClickListener(this);

		threeGoodEvaluateLayout = (LinearLayout) rootView.findViewById(R.id.rl_threegood_evaluate);
		threeGoodEvaluateLayout.setOnClickListener(this);
		extraText = (TextView) rootView.findViewById(R.id.tv_tv);

		flowerImage = (ImageView) rootView.findViewById(R.id.imv_flower);
		appointManagementText = (TextView) rootView.findViewById(R.id.tv_appoint_management);
		appointManagementText.setOnClickListener(this);
		signinRecordLayout = (RelativeLayout) rootView.findViewById(R.id.rl_signin_record);
		signinRecordLayout.setOnClickListener(this);

		threeGoodBankLayout = (RelativeLayout) rootView.findViewById(R.id.rl_threegood_bank);
		threeGoodBankLayout.setOnClickListener(this);

		coinsNumText = (TextView) rootView.findViewById(R.id.tv_coins_num);

		mineOrderLayout = (RelativeLayout) rootView.findViewById(R.id.rl_mine_order);
		mineOrderLayout.setOnClickListener(this);

		homeworkLayout = (RelativeLayout) rootView.findViewById(R.id.rl_zuoye);
		homeworkRedPoint = (ImageView) rootView.findViewById(R.id.iv_homework_redpoint);
		homeworkText = (TextView) rootView.findViewById(R.id.tv_zuoye);
		homeworkLayout.setOnClickListener(this);

		recentBiaoxianLayout = (RelativeLayout) rootView.findViewById(R.id.rl_recent_biaoxian);
		recentBiaoxianLayout.setOnClickListener(this);

		orgNoticeLayout = (RelativeLayout) rootView.findViewById(R.id.rl_org_notice);
		orgNoticeRedPoint = (ImageView) rootView.findViewById(R.id.iv_orgnotice_redpoint);
		orgNoticeLayout.setOnClickListener(this);
		recordRedPoint = (ImageView) rootView.findViewById(R.id.iv_signrecord_redpoint);
		
		bindOrgLayout = (RelativeLayout) rootView.findViewById(R.id.rl_bind_org);
		bindOrgLayout.setOnClickListener(this);
		bindOrgText = (TextView) rootView.findViewById(R.id.tv_bind_org);
		
		// The label depends on the application's pending user. With no pending user the label
		// keeps its layout text.
		user = StarApplication.getInstance().getPendingUser();
		if(user != null){
			 haveOrg = user.getHaveOrg();
			if (haveOrg == 1) {
				bindOrgText.setText("查看已绑定机构");
			}else{
				bindOrgText.setText("绑定机构赠送50星币");
			}
		}
		

		checkYoungLayout = (RelativeLayout) rootView.findViewById(R.id.rl_check_young);
		checkYoungLayout.setOnClickListener(this);

		parentEvaluateLayout = (RelativeLayout) rootView.findViewById(R.id.rl_parent_evaluate);
		checkParentEvaluateLayout = (RelativeLayout) rootView.findViewById(R.id.rl_check_parent_evaluate);
		
		// Role "3" shows the parent-evaluation row and hides the check row. Role "4" hides both,
		// and any other role keeps the layout's own visibility. The same two checks run again in
		// onResume, setUserVisibleHint and showUserInfo.
		if(("3".equals(currentUser.getRolecode()))){
			parentEvaluateLayout.setVisibility(View.VISIBLE);
			checkParentEvaluateLayout.setVisibility(View.GONE);
		}
		if("4".equals(currentUser.getRolecode())){
			parentEvaluateLayout.setVisibility(View.GONE);
			checkParentEvaluateLayout.setVisibility(View.GONE);
		}
		
		
		// Listeners are attached even to rows hidden above, so the rows work if a later refresh
		// shows them.
		parentEvaluateLayout.setOnClickListener(this);
		checkParentEvaluateLayout.setOnClickListener(this);
		
		//成长说
		growthTimeLayout = (RelativeLayout) rootView.findViewById(R.id.rl_mine_growth_time);
		growthTimeLayout.setOnClickListener(this);
		
		inviteRewardLayout = (RelativeLayout) rootView.findViewById(R.id.rl_invite_reward);
		inviteRewardLayout.setOnClickListener(this);

		paradiseManagementLayout = (RelativeLayout) rootView.findViewById(R.id.rl_paradise_management);
		paradiseManagementLayout.setOnClickListener(this);
		
		userFeedbackLayout = (RelativeLayout) rootView.findViewById(R.id.rl_user_feedback);
		userFeedbackLayout.setOnClickListener(this);
		
		errorCenterLayout = (RelativeLayout) rootView.findViewById(R.id.rl_error_center);
		errorCenterLayout.setOnClickListener(this);
		
		userManagementLayout = (RelativeLayout) rootView.findViewById(R.id.rl_user_management);
		userManagementLayout.setOnClickListener(this);

		settingLayout = (RelativeLayout) rootView.findViewById(R.id.rl_setting);
		settingLayout.setOnClickListener(this);

		//评论回复数角标
	      badgeView = new BadgeView(getActivity());
	      // The badge hangs on the flower icon with a fixed size. Its count is filled in later by
	      // onResult.
	      badgeView.setTargetView(flowerImage);
	      badgeView.setWidth(45);
	      badgeView.setHeight(45);
	      badgeView.setTextSize(9f);
	      badgeView.setGravity(Gravity.CENTER);
	      
	      
	}

	@Override
	public void onClick(View v) {
		// Before login, only the user-guide, feedback and bind-org rows act. Any other tap opens
		// the login screen and returns.
		if (!NavigationUtils.isLoggedIn() && v.getId() != R.id.rl_user_management
				&& v.getId() != R.id.rl_user_feedback && v.getId() != R.id.rl_bind_org) {
			ensureLoggedIn();
			return;
		}
		switch (v.getId()) {
		case R.id.tv_mine_info:
			startActivity(new Intent(activity,PersonnalInfoActivity.class));
			break;
		case R.id.tv_wait_begin_class:
			NavigationUtils.openMineCourse(activity, 0);
			break;
		case R.id.tv_have_begin_class:
			NavigationUtils.openMineCourse(activity, 1);
			break;
		case R.id.rl_threegood_evaluate:
			NavigationUtils.openMineCourse(activity, 2);
			break;
		case R.id.tv_appoint_management:
			NavigationUtils.openAppointManage(activity);
			break;
		case R.id.rl_recent_biaoxian:
			NavigationUtils.openRecentBiaoXian(activity);
			break;
		case R.id.rl_signin_record:
			NavigationUtils.openSignInRecord(activity);
			break;
		case R.id.rl_threegood_bank:
			// Started from the host activity with request code 11111, so the result is delivered
			// to the activity's onActivityResult, not this fragment's.
			Intent intent = new Intent (activity,ThreeGoodBankNewActivity.class);
			activity.startActivityForResult(intent, 11111);
			break;
		case R.id.rl_mine_order:
			NavigationUtils.openMyOrder(activity);
			break;
		case R.id.rl_zuoye:
			NavigationUtils.openHomeWorkRemark(activity);
			break;
		case R.id.rl_error_center:
			NavigationUtils.openErrorCourseList(activity);
			break;
	    case R.id.rl_bind_org:
	    	// haveOrg is refreshed from the pending user when one exists; otherwise the last known
	    	// value picks the screen.
	    	User pendingUser = StarApplication.getInstance().getPendingUser();
	    	if (pendingUser != null) {
	    		haveOrg = pendingUser.getHaveOrg();
	    	}
	    	if (haveOrg == 1) {
	    		//已绑定机构，进入绑定机构详情界面
				NavigationUtils.openHaveBindOrg(activity);
			}else{
				//未绑定机构，进入绑定机构界面
				Intent startUnBindOrgIntent = new Intent(getActivity(), UnBindOrgActivity.class);
				// Started from the fragment with request code 1. The onActivityResult below looks
				// only at the result code 1111.
				startActivityForResult(startUnBindOrgIntent, 1);
			}
		    break;
		case R.id.rl_check_young:
			NavigationUtils.openCheckYoungEvaluate(activity);
			break;
		case R.id.rl_parent_evaluate:
			NavigationUtils.openParentsThreeGoodEvaluation(activity);
			break;
		case R.id.rl_check_parent_evaluate:
			NavigationUtils.openCheckParentsEvaluate(activity);
			break;
		case R.id.rl_org_notice:
			NavigationUtils.openOrgNotice(activity);
			break;
		case R.id.rl_mine_growth_time:
			NavigationUtils.openMineGrowthTime(activity);
			break;
		case R.id.rl_invite_reward:
			NavigationUtils.openInviteFriend(activity);
			break;
		case R.id.rl_user_management:
			NavigationUtils.openUserGuide(activity);
			break;
		case R.id.rl_user_feedback:
			NavigationUtils.openCourseUserFeedback(activity);
			break;
		//乐园管理，仅家长账号可进入
		case R.id.rl_paradise_management:
			// The role is read from the stored user at tap time, not from currentUser. Only role
			// code "3" opens the manager.
			User user = UserPrefs.loadUser(activity);
			if(user.getRolecode().equals("3")){
				NavigationUtils.openYiLeYuanManager(activity);
			}
			else{
				ToastUtils.showToast(getActivity(), "家长账号才能进入");
			}
			break;
		case R.id.rl_setting:
			NavigationUtils.openSetting(activity);
			break;
		// The title bar's right button and the settings row open the same screen.
		case R.id.tv_right:
			NavigationUtils.openSetting(activity);
			break;
		default:
			break;
		}
	}

	/**
	 * It checks login again, so a call while logged in does nothing. onClick only calls it when
	 * the user is logged out.
	 */
	private void ensureLoggedIn() {
		if (!NavigationUtils.isLoggedIn())
			NavigationUtils.openLogin(activity);
	}

	@Override
	public void onResume() {
		// On each resume the role rows and the bind-org label are re-applied, so a changed haveOrg
		// on the pending user shows when the tab returns.
		if(currentUser != null){
			if (("3".equals(currentUser.getRolecode()))) {
				parentEvaluateLayout.setVisibility(View.VISIBLE);
				checkParentEvaluateLayout.setVisibility(View.GONE);
			}
			if("4".equals(currentUser.getRolecode())){
				parentEvaluateLayout.setVisibility(View.GONE);
				checkParentEvaluateLayout.setVisibility(View.GONE);
			}
			User pendingUser = StarApplication.getInstance().getPendingUser();
			if (pendingUser != null) {
				haveOrg = pendingUser.getHaveOrg();
			}
			if (haveOrg == 1) {
				bindOrgText.setText("查看已绑定机构");
			}else{
				bindOrgText.setText("绑定机构赠送50星币");
			}
		}
		
		Log.e("MineFragment", "onResume");
		// Only logged-in users trigger a fetch. The loading indicator shown here is hidden by
		// onResult when any request comes back.
		if (NavigationUtils.isLoggedIn()) {
			showLoading();
			presenter.getMyInfo();
		}

		super.onResume();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {

		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			// setUserVisibleHint can arrive before onCreateView, when currentUser is still null.
			// This check keeps it from touching views that have not been found yet.
			if (currentUser != null) {
				if (("3".equals(currentUser.getRolecode()))) {
					parentEvaluateLayout.setVisibility(View.VISIBLE);
					checkParentEvaluateLayout.setVisibility(View.GONE);
				}
				if ("4".equals(currentUser.getRolecode())) {
					parentEvaluateLayout.setVisibility(View.GONE);
					checkParentEvaluateLayout.setVisibility(View.GONE);
				}
				User pendingUser = StarApplication.getInstance().getPendingUser();
				if (pendingUser != null) {
					haveOrg = pendingUser.getHaveOrg();
				}
				if (haveOrg == 1) {
					bindOrgText.setText("查看已绑定机构");
				} else {
					bindOrgText.setText("绑定机构赠送50星币");
				}
			}
		}
	}

	/**
	 * 设置各个显示的数据
	 * 
	 * @param data 用户信息
	 */
	private void showUserInfo(User data) {
		if (data != null) {
			// The role checks read currentUser; the getMyInfo branch of onResult sets it to data
			// just before calling here.
			if ("3".equals(currentUser.getRolecode())) {
				parentEvaluateLayout.setVisibility(View.VISIBLE);
				checkParentEvaluateLayout.setVisibility(View.GONE);
			}
			if ("4".equals(currentUser.getRolecode())) {
				parentEvaluateLayout.setVisibility(View.GONE);
				checkParentEvaluateLayout.setVisibility(View.GONE);
			}
		}
		// The avatar URL goes to the shared ImageLoader. An empty nickname or username leaves the
		// earlier text in place.
		String avatar = data.getAvatar();
		ImageLoader.getInstance().displayImage(avatar, avatarView);
		if (!TextUtils.isEmpty(data.getPetName())) {
			nameText.setText(data.getPetName());
		}
		if (!TextUtils.isEmpty(data.getUsername())) {
			accountText.setText(data.getUsername());
		}

		// The balance is shown with a fixed suffix, so 120 becomes "120星币". The counts request
		// that follows leads to a second onResult call.
		coinsNumText.setText(data.getMoney() + "星币");

		//获取作业和评论信息
			presenter.loadRecordAndWorkCount();
	}

	@Override
	public void onResult(String actionUrl, Object o, boolean success) {
		// It runs for every action, including those matched by no branch below.
		hideLoading();
		// A non-null getMyInfo payload replaces currentUser and refreshes the header, which in
		// turn requests the record and work counts.
		if ("http://client.example/ws/user.do?action=getMyInfo".equals(actionUrl)) {
			if (success) {
				ResponseMsg response = (ResponseMsg) o;
				if(response.getT() != null){
					currentUser = (User) response.getT();
					showUserInfo(currentUser);
				}
				
			}
		} else if ("http://client.example/ws/user.do?action=getRecordAndWorkCount".equals(actionUrl)) {
			if (success) {
				ResponseMsg response = (ResponseMsg) o;
				if(response.getT() != null){
					RecordAndWorkCount record = (RecordAndWorkCount) response.getT();
					// Each count above zero shows its dot, and zero or less hides it. For example,
					// workCount 2, recordCount 0 and noticeCount 1 show the homework and notice
					// dots and hide the record dot.
					if(record.getWorkCount() > 0){
						homeworkRedPoint.setVisibility(View.VISIBLE);
					}
					else{
						homeworkRedPoint.setVisibility(View.GONE);
					}
					
					if(record.getRecordCount() > 0){
						recordRedPoint.setVisibility(View.VISIBLE);
					}
					else{
						recordRedPoint.setVisibility(View.GONE);
					}
					
					if(record.getNoticeCount() > 0){
						orgNoticeRedPoint.setVisibility(View.VISIBLE);
					}
					else{
						orgNoticeRedPoint.setVisibility(View.GONE);
					}
					
					//设置icon
					commentCount = record.getCommentCount();
					// The count is kept in the static commentCount as well as on the badge. The
					// target view is set again after each update.
					badgeView.setBadgeCount(commentCount);
					badgeView.setTargetView(flowerImage);
					
				}
			}
		}else if("http://client.example/ws/user.do?action=getHomeworkAnswerIsOver".equals(actionUrl)){
			if (success) {
				// For this action and the comment-reply action the payload is a bare Integer, not
				// a ResponseMsg.
				int count = (Integer) o;

				// The homework dot is also set by the record-and-work result, so whichever reply
				// comes last decides it.
				if (count > 0) {
					homeworkRedPoint.setVisibility(View.VISIBLE);
				} else {
					homeworkRedPoint.setVisibility(View.GONE);
				}
			}
		}else if("http://client.example/ws/trainLesson.do?action=countCommentReply".equals(actionUrl)){
			if (success) {
				commentCount = (Integer) o;
				// This sets the same badge and static count as the record-and-work branch.
				badgeView.setBadgeCount(commentCount);
				badgeView.setTargetView(flowerImage);
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// It switches on the result code, not the request code, so any screen returning 1111 marks
		// the org as bound. It sets haveOrg and the label without a server round trip.
		switch (resultCode) {
		case 1111:
			user = StarApplication.getInstance().getPendingUser();
			user.setHaveOrg(1);
			haveOrg = 1;
			bindOrgText.setText("查看已绑定机构");
			break;
		default:
			break;
		}
	}
}
