/*
 * Shows today's fruit totals, a list of fruit records with one row per knowledge point that had
 * errors, and today's question and error counts. An ApiClient is created and this fragment
 * registered on attach. onActivityCreated loads the stored user, sets up the adapter and sends
 * three requests, and onResult tells the replies apart by comparing url literals with the reply
 * url. All replies share the record list: the untyped fruit reply and the error-count reply append
 * to it, while the typed reply rebuilds it from its records plus the saved error rows.
 */
package com.dordelix.best_learn.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.adapter.FruitRecordAdapter;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.ErrorQuestionCountModel;
import com.dordelix.best_learn.pojo.MyFruitVO;
import com.dordelix.best_learn.pojo.TodayMyFruitInfo;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.DeviceUtils;
import com.dordelix.best_learn.util.CategoryType;
import com.dordelix.best_learn.util.UserPrefs;
import com.dordelix.best_learn.widget.CustomToast;

import java.util.List;

public class TodayFruitFragment  extends Fragment implements ResultCallback{
	
	private static final String TAG =  TodayFruitFragment.class.getSimpleName(); 
	ApiClient dataRequester;
	@ViewInject(R.id.listview)
	ListView listView;
	@ViewInject(R.id.today_flowers)
	TextView flowersText;    //鲜花 
	@ViewInject(R.id.today_star)
	TextView starText;      //小星星
	@ViewInject(R.id.today_heart)
	TextView heartText;	  //小红心
	@ViewInject(R.id.today_doing_timu_num)
	TextView doingNumText;//今日做题数量
	@ViewInject(R.id.today_error_timu_num)
	TextView errorNumText;//今日错题数量
	@ViewInject(R.id.tv_good_result)
	TextView goodResultText;//综合成绩好
	@ViewInject(R.id.tv_good_habbit)
	TextView goodHabitText;//好习惯
	@ViewInject(R.id.tv_good_attainmenet)
	TextView goodAttainmentText;
	@ViewInject(R.id.tv_contest)
	TextView contestText;
	@ViewInject(R.id.tv_star_activity)
	TextView starActivityText;//小星星活动
	@ViewInject(R.id.tv_night_comment)
	TextView nightCommentText;
	@ViewInject(R.id.tv_mid_comment)
	TextView midCommentText;
	
	@ViewInject(R.id.tv_three_good_comment)
	TextView threeGoodCommentText;
	FruitRecordAdapter adapter;
	User user;
	long uid;
	String roleCode;
	/**
	 * Closed by dismissDialog at the start of every reply.
	 */
	Dialog dialog;
	/** The last error counts, whose rows the typed fruit reply adds again after its clear. */
	List<ErrorQuestionCountModel> errorQuestionCountList;
	
	
	public static TodayFruitFragment newInstance(){
		TodayFruitFragment instance = new TodayFruitFragment(); 
		return instance;
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		dataRequester = new ApiClient(activity);
		// Registered on attach, so the listener is in place before onActivityCreated sends the
		// requests.
		dataRequester.addListener(this);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Replies that come after this no longer reach the detached fragment.
		dataRequester.removeListener(this);
	}

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
	    View rootView = inflater.inflate(R.layout.fragment_new_jr, container,false); 
	    ViewUtils.inject(this, rootView); 
	    return rootView;
	}
	
	 
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		user = UserPrefs.loadUser(getActivity()); 
		// uid and roleCode are cached for the first requests; the jzjcAction branch in onResult
		// reads them from user again.
		uid = user.getUid();
		roleCode = user.getRolecode();
		// The adapter must exist before the requests, since every reply writes to it.
		adapter = new FruitRecordAdapter(getActivity());
		listView.setAdapter(adapter); 
		// These three requests go out together, and their replies can arrive in any order. Both
		// fruit replies rewrite the three totals. The typed reply clears the list first, so
		// records added before it arrives are dropped; the error rows of an earlier reply are added
		// again after its records.
		dataRequester.getTodayFruit(uid+"", roleCode);
		dataRequester.getErrorQuestionCount(uid);
		dataRequester.getTodayFruitByType(uid+"", roleCode, 1);
		
		// Reset first, then highlight goodResultText; the other order would turn the highlight
		// back to black on white.
		resetTextColors();
		goodResultText.setTextColor(getResources().getColor(R.color.white));
		goodResultText.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
	}  
	
	private void resetTextColors(){
		// Puts all eight category labels back to black text on a white background.
		goodResultText.setTextColor(getResources().getColor(R.color.black));
		goodResultText.setBackgroundColor(getResources().getColor(R.color.white));
		
		goodAttainmentText.setTextColor(getResources().getColor(R.color.black));
		goodAttainmentText.setBackgroundColor(getResources().getColor(R.color.white));
		
		goodHabitText.setTextColor(getResources().getColor(R.color.black));
		goodHabitText.setBackgroundColor(getResources().getColor(R.color.white));
		
		contestText.setTextColor(getResources().getColor(R.color.black));
		contestText.setBackgroundColor(getResources().getColor(R.color.white));
		
		starActivityText.setTextColor(getResources().getColor(R.color.black));
		starActivityText.setBackgroundColor(getResources().getColor(R.color.white));
		
		nightCommentText.setTextColor(getResources().getColor(R.color.black));
		nightCommentText.setBackgroundColor(getResources().getColor(R.color.white));
		
		midCommentText.setTextColor(getResources().getColor(R.color.black));
		midCommentText.setBackgroundColor(getResources().getColor(R.color.white));
		
		threeGoodCommentText.setTextColor(getResources().getColor(R.color.black));
		threeGoodCommentText.setBackgroundColor(getResources().getColor(R.color.white));
	}
	
	private void dismissDialog(){
		if(dialog != null){
			dialog.dismiss();
			dialog = null;
		}
	}
	
	@Override
	public void onResult(String url, Object result, boolean succ) {
		// Any reply, matching or not, closes the dialog if one is open.
		dismissDialog();
		// A reply counts as this request when the literal ends with the reply url, which includes
		// an exact match; the typed literal is longer, so an exactly equal typed url cannot match
		// here.
		if("http://client.example/ws/user.do?action=getTodayMyFruit&uid={uid}&role={role}".endsWith(url)){
			if(succ && result != null){
				TodayMyFruitInfo todayMyFruitInfo = (TodayMyFruitInfo)result;
				flowersText.setText(getResources().getString(R.string.tip_spirit_av_today_got_flower_pre) + todayMyFruitInfo.getTotal_flowers() + getResources().getString(R.string.tip_spirit_av_today_got_flower_post));
				// heartText receives the star total and starText the red-heart total, each between
				// the prefix and suffix strings named for that total.
				heartText.setText(getResources().getString(R.string.tip_spirit_av_today_got_star_pre) + todayMyFruitInfo.getTotal_star() + getResources().getString(R.string.tip_spirit_av_today_got_star_post));
				starText.setText(getResources().getString(R.string.tip_spirit_av_today_got_heart_pre) + todayMyFruitInfo.getTatal_redheart() + getResources().getString(R.string.tip_spirit_av_today_got_heart_post));
				if(todayMyFruitInfo != null){
					List<MyFruitVO> list = todayMyFruitInfo.getList();
					if(!DeviceUtils.isEmptyCollection(list)){
						// Records are appended without clearing, so a repeated untyped reply adds
						// its records to those already listed.
						for(MyFruitVO myFruitVO : list){
							adapter.addRecord(myFruitVO);
						}
						adapter.notifyDataSetChanged();
					}
				}
			}
		}
		else if ("http://client.example/ws/user.do?action=getTodayMyFruit&uid={uid}&role={role}&type={type}".endsWith(url)){
			if(succ && result != null){
				TodayMyFruitInfo todayMyFruitInfo=(TodayMyFruitInfo)result;
				flowersText.setText(getResources().getString(R.string.tip_spirit_av_today_got_flower_pre) + todayMyFruitInfo.getTotal_flowers() + getResources().getString(R.string.tip_spirit_av_today_got_flower_post));
				heartText.setText(getResources().getString(R.string.tip_spirit_av_today_got_star_pre) + todayMyFruitInfo.getTotal_star() + getResources().getString(R.string.tip_spirit_av_today_got_star_post));
				starText.setText(getResources().getString(R.string.tip_spirit_av_today_got_heart_pre) + todayMyFruitInfo.getTatal_redheart() + getResources().getString(R.string.tip_spirit_av_today_got_heart_post));
				if(todayMyFruitInfo != null){
					List<MyFruitVO> list = todayMyFruitInfo.getList();
					// the typed request replaces the list instead of appending to it
					adapter.clearRecords();
					// Notifying right after the clear makes an empty reply clear the visible records
					// too.
					adapter.notifyDataSetChanged();
					if(!DeviceUtils.isEmptyCollection(list)){
						for(MyFruitVO myFruitVO : list){
							adapter.addRecord(myFruitVO);
						}
						adapter.notifyDataSetChanged();
					}
					// Error rows come from the last error-count reply; if that reply has not
					// arrived yet, none are added here and that reply appends them later.
					if(errorQuestionCountList != null){
						for(ErrorQuestionCountModel errorQuestionCount : errorQuestionCountList){
							addErrorItem(errorQuestionCount.getError_count(),errorQuestionCount.getKnowledge_name());
						}
						adapter.notifyDataSetChanged();
					}
				}
			}
		}
		else if("http://client.example/ws/user.do?action=jzjcAction".startsWith(url)){
			if(succ){
				CustomToast.make(getActivity(), getResources().getString(R.string.tip_submit_success)).show();
				dataRequester.getTodayFruit(user.getUid()+"", user.getRolecode());
			}
			else{
				CustomToast.make(getActivity(), getResources().getString(R.string.tip_submit_failure)).show();
			}
		}
		else if("http://client.example/ws/myresult.do?action=geterrorquestioncount&uid={uid}".startsWith(url)){
			// Matched with startsWith, so this literal must begin with the reply url.
			if(succ){
				// Saved even when empty, so a later typed reply knows which error rows to add
				// again.
				errorQuestionCountList = (List<ErrorQuestionCountModel>)result;
				// An empty list adds no rows and leaves both count texts unchanged.
				if(errorQuestionCountList.size() > 0){
					int questionSumNum = 0;
					int errorSumNum = 0;
					// Example: rows with 2 errors of 5 questions and 1 error of 3 give 8 done and
					// 3 wrong, and add two rows with hearts 2 and 1.
					for(int i=0;i < errorQuestionCountList.size(); i++){
						ErrorQuestionCountModel errorQuestionCount = errorQuestionCountList.get(i);
						errorSumNum += errorQuestionCount.getError_count();
						questionSumNum += errorQuestionCount.getQuestion_count();
						addErrorItem(errorQuestionCount.getError_count(),errorQuestionCount.getKnowledge_name());
					}
					String questionStr = getResources().getString(R.string.tip_spirit_av_today_have_done) + questionSumNum + getResources().getString(R.string.tip_spirit_av_question_post);
					String errorStr = getResources().getString(R.string.tip_spirit_av_today_there_are) + errorSumNum + getResources().getString(R.string.tip_spirit_av_question_post);
					doingNumText.setText(questionStr);
					errorNumText.setText(errorStr);
					adapter.notifyDataSetChanged();
				}
			}
			else{
				// A failed error-count reply leaves the saved error list as it was.
				CustomToast.make(getActivity(),getResources().getString(R.string.tip_get_data_failure)).show();
			}
		}
	}
	
	public void addErrorItem(int heart, String knowName) {
		// Builds a record row titled with the error-knowledge-point prefix plus the name, typed as
		// CategoryType.TIMU and with heart set to the error count; callers notify the adapter
		// after adding.
		MyFruitVO myFruitVO = new MyFruitVO();
		myFruitVO.setTitle(getResources().getString(R.string.tip_spirit_av_error_knowledgepoint) + knowName);
		myFruitVO.setType(CategoryType.TIMU.getCode());
		myFruitVO.setHeart(heart);
		this.adapter.addRecord(myFruitVO);
	}
   
}
