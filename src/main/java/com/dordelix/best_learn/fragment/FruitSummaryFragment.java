/*
 * Shows a summary of the user's fruit counts. Right after inflating, the views show the values of
 * a freshly built FruitSummary. An ApiClient request is then sent, and this fragment, registered
 * as its listener, fills the same views from the reply. Both binding paths compute two totals and
 * a star-money figure from the counts, and a successful reply also attaches the detail link's
 * click listener. A failed reply leaves the views as they were and shows a toast.
 */
package com.dordelix.best_learn.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.FruitSummary;
import com.dordelix.best_learn.util.FormatUtil;
import com.dordelix.best_learn.util.ToastUtils;

public class FruitSummaryFragment extends Fragment implements ResultCallback {

	ApiClient dataRequester;
	
	@ViewInject(R.id.tv_left_all_flower)
    TextView allFlowerText;
	
    @ViewInject(R.id.tv_good_study)
    TextView studyText;
	
    @ViewInject(R.id.tv_good_habbit)
    TextView habitText;
	
    @ViewInject(R.id.tv_good_attainment)
    TextView attainmentText;
	
    @ViewInject(R.id.tv_good_evaluation)
    TextView evaluationText;
    
    @ViewInject(R.id.tv_right_all_flower)
    TextView rightFlowerText;   
	
    @ViewInject(R.id.tv_good_thanks)
    TextView thanksText;
    
    @ViewInject(R.id.tv_good_all_income)
    TextView incomeText;
	
    @ViewInject(R.id.tv_good_star_money)
    TextView starMoneyText;
	
    @ViewInject(R.id.tv_all_rank)
    TextView rankText;
    
	/**
	 * Found by id in onCreateView rather than injected; it gets its click listener only when a
	 * successful reply is bound.
	 */
	TextView detailLinkText;
	
	public static FruitSummaryFragment newInstance(){
		FruitSummaryFragment instance = new FruitSummaryFragment();
		return instance;
	}
    
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_new_lj2, container, false);
		detailLinkText = (TextView)rootView.findViewById(R.id.tv_ctjzy);
		// Injection must come before bindEmptySummary, which writes to the injected TextViews.
		ViewUtils.inject(this, rootView);
		bindEmptySummary();
		dataRequester = new ApiClient(getActivity());
		// The listener is registered before the request is made, so onResult is on the listener
		// list when the reply is delivered.
		dataRequester.addListener(this);
		dataRequester.getMyFruitSummary();
		return rootView;
	}
	
	@Override
	public void onResult(String url, Object result, boolean succ) {
		// The reply is taken as the summary when this url literal ends with the reply's url; a
		// successful reply with a null result changes nothing.
		if("http://client.example/ws/user.do?action=getMyFruitSummary".endsWith(url)){
			if(succ){
				FruitSummary fruitSummary = (FruitSummary)result;
				if(fruitSummary != null){
					bindSummary(fruitSummary);
				}
			}
			else{
				ToastUtils.showToast(getActivity(), getResources().getString(R.string.tip_get_data_failure));
			}
		}
	}

	private void bindSummary(FruitSummary fruitSummary){
		// For counts study 3, hobby 2, attainment 1 and thanks 4 the total is 10; the right-hand
		// flower text and the thanks text both show the thanks count, 4.
		int total = fruitSummary.getGoodStudy() + fruitSummary.getGoodHobby() + fruitSummary.getGoodAttainment() + fruitSummary.getThanksGiving(); 
		int remain = fruitSummary.getThanksGiving();
		detailLinkText.setOnClickListener(new SummaryClickListener(this));
		allFlowerText.setText("" + total);
		studyText.setText("" + fruitSummary.getGoodStudy());
		habitText.setText("" + fruitSummary.getGoodHobby());
		attainmentText.setText("" +fruitSummary.getGoodAttainment());
		evaluationText.setText("" + fruitSummary.getEvaluation());
		rightFlowerText.setText("" + remain);
		thanksText.setText("" + fruitSummary.getThanksGiving()); 
		// Adding evaluation 5 to the example gives 15 fruits; the star money is 15 / 500.0f = 0.03
		// before FormatUtil.formatDouble formats it.
		int totalFruits = fruitSummary.getGoodStudy() + fruitSummary.getGoodHobby() + fruitSummary.getGoodAttainment() + fruitSummary.getThanksGiving() + fruitSummary.getEvaluation();
		incomeText.setText("" + totalFruits);
		starMoneyText.setText("" + FormatUtil.formatDouble(totalFruits / 500.0f));
		rankText.setText("" + fruitSummary.getRank());
	}
	 
	private void bindEmptySummary(){
		// Shows whatever a newly constructed FruitSummary holds, using the same sums as
		// bindSummary but without attaching the detail link listener.
		FruitSummary fruitSummary = new FruitSummary();
		int total = fruitSummary.getGoodStudy() + fruitSummary.getGoodHobby() + fruitSummary.getGoodAttainment() + fruitSummary.getThanksGiving(); 
		int remain = fruitSummary.getThanksGiving();
		allFlowerText.setText("" + total);
		studyText.setText("" + fruitSummary.getGoodStudy());
		habitText.setText("" + fruitSummary.getGoodHobby());
		attainmentText.setText("" +fruitSummary.getGoodAttainment());
		evaluationText.setText("" + fruitSummary.getEvaluation());
		rightFlowerText.setText("" + remain);
		thanksText.setText("" + fruitSummary.getThanksGiving()); 
		int totalFruits = fruitSummary.getGoodStudy() + fruitSummary.getGoodHobby() + fruitSummary.getGoodAttainment() + fruitSummary.getThanksGiving() + fruitSummary.getEvaluation();
		incomeText.setText("" + totalFruits);
		starMoneyText.setText("" + FormatUtil.formatDouble(totalFruits / 500.0f));
		rankText.setText("" + fruitSummary.getRank());
	}
}
