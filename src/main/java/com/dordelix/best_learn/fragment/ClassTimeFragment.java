/*
 * Shows a grid of class periods for the unit chosen in DayBattleHardenedActivity and opens a
 * practice screen for the tapped period. onAttach creates the ExerciseModel and registers this
 * fragment as its listener. onCreateView then sets the host's title and header, shows a progress
 * dialog and requests the periods, and OnMessageResponse closes the dialog and fills the grid or
 * shows a network toast. State is shared through static fields of DayBattleHardenedActivity: unit,
 * grade and Practice_questions are read, and ClassTime is written on each tap.
 */
package com.dordelix.best_learn.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.UrlConstant;
import com.dordelix.best_learn.model.BusinessResponse;
import com.dordelix.best_learn.model.ExerciseModel;
import com.dordelix.best_learn.pojo.ClassTimeMode;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.ui.DayBattleHardenedActivity;
import com.dordelix.best_learn.ui.DayEnglishLianActivity;
import com.dordelix.best_learn.ui.LianTi_JiChuXunLianActivity;
import com.dordelix.best_learn.ui.LianZILianYinActivity;
import com.dordelix.best_learn.util.UserPrefs;

import java.util.List;

public class ClassTimeFragment extends Fragment implements
		BusinessResponse {

	RelativeLayout mRelativeLayout;
	
	private ExerciseModel mExerciseModel;
	
	ProgressDialog dlg;
	Button fanKuiBtn;
	
	CommGridView commGridView;
	
	TextView tv_title;

	public static ClassTimeFragment newInstance() {
		
		ClassTimeFragment mFragment = new ClassTimeFragment();
	
		return mFragment;
	}

	@Override
	public void onAttach(Activity activity) {

		super.onAttach(activity);
		// The model is built here so it already exists when onCreateView calls getClassPoint.
		// Registering the listener is what routes the reply to OnMessageResponse.
		mExerciseModel = new ExerciseModel(activity);
		mExerciseModel.addResponseListener(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_jcxl, container, false);
		
		// These views are looked up in the host activity's layout, not in the inflated fragment
		// view, so the host must contain common_root and tv_title.
		mRelativeLayout=(RelativeLayout) getActivity().findViewById(R.id.common_root);
		tv_title=(TextView) getActivity().findViewById(R.id.tv_title);
		
		tv_title.setText(getResources().getString(R.string.str_class_time));
		
		commGridView=new CommGridView(getActivity());
		
		GridView gv=(GridView) view.findViewById(R.id.GridView);
		commGridView.setGridView(gv);
		
		// The dialog is shown before the request is sent so that OnMessageResponse can dismiss it.
		// The final true lets the user cancel it without cancelling the request.
		dlg = ProgressDialog.show(getActivity(), null, getActivity().getResources().getString(R.string.tip_requesting_data), true, true);
		mExerciseModel.getClassPoint(DayBattleHardenedActivity.unit.getId());
		commGridView.getGridView().setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ClassTimeMode temp=(ClassTimeMode) parent.getItemAtPosition(position);
				// The tapped period's id is stored statically first, and the lessonid extra below
				// reads it back from that field.
				DayBattleHardenedActivity.ClassTime=temp.getId();
				Intent intent = new Intent();
				User user = UserPrefs.loadUser(getActivity());
		        intent.putExtra("userID", "" + user.getUid());
		        intent.putExtra("Gradeid", DayBattleHardenedActivity.grade);//专题年级
		        intent.putExtra("termtype", DayBattleHardenedActivity.unit.getTermType());
		        intent.putExtra("lessonid", DayBattleHardenedActivity.ClassTime);
		        intent.putExtra("unitid", DayBattleHardenedActivity.unit.getId());
				
				// Practice_questions picks the target screen: 0 opens basic training, 1 opens
				// LianZILianYinActivity, 2 opens DayEnglishLianActivity.
				if(DayBattleHardenedActivity.Practice_questions==0){					
			        intent.setClass(getActivity(), LianTi_JiChuXunLianActivity.class);
				}else if(DayBattleHardenedActivity.Practice_questions==1){
					intent.setClass(getActivity(), LianZILianYinActivity.class);
				}else if(DayBattleHardenedActivity.Practice_questions==2){
					intent.setClass(getActivity(), DayEnglishLianActivity.class);
				}				
				getActivity().startActivity(intent);
			}
		});
		
		fanKuiBtn=(Button) mRelativeLayout.findViewById(R.id.fc_btn);
		// The feedback button starts hidden and is shown only in mode 0. All three modes set the
		// same header background.
		fanKuiBtn.setVisibility(View.GONE);
		
		if(DayBattleHardenedActivity.Practice_questions==0){
			fanKuiBtn.setVisibility(View.VISIBLE);
			mRelativeLayout.setBackgroundResource(R.drawable.nav_common_img_dis);
		}else if(DayBattleHardenedActivity.Practice_questions==1){
			mRelativeLayout.setBackgroundResource(R.drawable.nav_common_img_dis);
		}else if(DayBattleHardenedActivity.Practice_questions==2){
			mRelativeLayout.setBackgroundResource(R.drawable.nav_common_img_dis);
		}
		
		return view;
	}

	

	@Override
	public void OnMessageResponse(String url, Object json, boolean isSuccess) {
		// The field is reset to null after cancelling, so any later response skips this step.
		if (dlg != null && dlg.isShowing()) {
			dlg.cancel();
			dlg = null;
		}
		if(isSuccess){
			// Only the CLASSTIME reply fills the grid, and its payload is cast to a list of
			// ClassTimeMode. Other successful replies are ignored.
			if(url.equals(UrlConstant.CLASSTIME)){
				List<ClassTimeMode> mClassTimeMode=(List<ClassTimeMode>) json;
				commGridView.setClassTime(mClassTimeMode);
			}
		}else if(getActivity() != null){
			Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.tip_please_check_network), Toast.LENGTH_SHORT).show();
		}	
	}
	
	
}
