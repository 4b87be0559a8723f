/*
 * Lists the elements of one lesson with check marks and sends the ids of the checked elements as
 * an apply request. initData reads "lessonId" and fetches the elements. onResult fills the
 * ListView through StatisticsAdapter2, which shares this activity's Handler, or closes the screen
 * after a successful apply. The apply button joins the ids of checked elements into a
 * comma-separated string.
 */
package com.dordelix.best_learn.ui;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.adapter.StatisticsAdapter2;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.ElementStatisticsCount;
import com.dordelix.best_learn.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class StatisticalListActivity extends BaseActivity implements ResultCallback{
	/**
	 * Injected by ViewUtils.inject in onCreate, so it is null before that call.
	 */
	@ViewInject(R.id.mlv_result)  private ListView listView;
	
	private ApiClient apiClient;
	private int lessonId =0;               //当前课程Id
	private String selectedElementIds = "";//  String类型,用逗号隔开的当前课程中所有被选择了的元素Id    '12,34,56,90'
	private StatisticsAdapter2 elementAdapter=null;
	List<ElementStatisticsCount> elements=new ArrayList<ElementStatisticsCount>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_statistical_list);
		ViewUtils.inject(this);
		initData();
	}
	
	private void initData() {
		apiClient=new ApiClient(this);
		apiClient.addListener(this);
		// A missing extra gives lessonId 0, which is still sent to the server.
		lessonId=getIntent().getIntExtra("lessonId",0);
		showLoading();
		apiClient.getElementByLessonId(lessonId);  //获取训节中的所有元素   并显示ListView
	}

	@OnClick({R.id.tv_apply,R.id.tv_cancel})
	public void OnViewClick(View v){
		switch (v.getId()) {
		case R.id.tv_apply: //立即报名, 向后台发送报名请求
			selectedElementIds = "";
			// Each checked element adds ",id", and the leading comma is cut off after the loop:
			// ids 12 and 34 give ",12,34", then "12,34". With none checked, an empty string is
			// sent.
			for(int i=0;i<elements.size();i++){
				if(elements.get(i).getIsChecked()){
					selectedElementIds = selectedElementIds + "," +elements.get(i).getSetCourseComment().getId();
				}
			}
			if (!selectedElementIds.isEmpty()) {
				selectedElementIds = selectedElementIds.substring(1);
			}
			Log.e("elementStatisticsCount",selectedElementIds);
			apiClient.saveReinforceApply(lessonId, selectedElementIds);
			break;
		case R.id.tv_cancel:
			finish();  //点击取消	关闭activity 
			break;
		}
	}
	
	private Handler handler = new StatisticalListHandler(this);
	@Override
	public void onResult(String action, Object object, boolean success) {
		// Loading is dismissed for any action, before the action is matched.
		dismissLoading();
		// Actions are matched by exact equality with the URL templates, placeholders included.
		if ("http://client.example/ws/trainLesson.do?action=getElementByLessinId&lessonId={lessonId}".equals(action)) {
			if(success){
				@SuppressWarnings("unchecked")
				List<ElementStatisticsCount> elementStatisticsCounts = (List<ElementStatisticsCount>) object;
				elements = elementStatisticsCounts;
				if(!elements.isEmpty()){
					for(int i=0;i<elements.size();i++){
						// All check marks start cleared, so a freshly loaded list begins with
						// nothing selected.
						elements.get(i).setIsChecked(false);
					}
					// The adapter gets the same list object that the apply button later scans for
					// checked elements.
					elementAdapter = new StatisticsAdapter2(this,elements, handler);
					listView.setAdapter(elementAdapter);
				}else{
					ToastUtils.showToast(this, "抱歉,暂无数据!");
				}
			}else{
				ToastUtils.showToast(this, "获取数据失败!");
			}
		}else if("http://client.example/ws/trainLesson.do?action=saveReinforceLessonApply&lessonId={lessonId}&elements={elements}".equals(action)){
			if(success){
				ToastUtils.showToast(this, "报名成功!");
				// The screen closes only when the apply succeeds; on failure it stays open so the
				// user can try again.
				finish();
			}else{
				ToastUtils.showToast(this, "获取数据失败!");		
			}
		}
		
	};

}
