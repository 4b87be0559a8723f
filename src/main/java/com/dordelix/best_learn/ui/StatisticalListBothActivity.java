/*
 * Shows a lesson's elements and knowledge points in two switchable lists, lets the user tick
 * items, and submits the ticked ids as one reinforcement application. init reads lessonId, starts
 * the element fetch and shows the element tab. onResult routes by request url: the fetch response
 * replaces elementCounts and knowledgePoints, clears their checked flags and binds each to an
 * adapter that shares the handler, while the save response toasts and closes the screen.
 * submitApply later reads the isChecked flags on those same list objects. Switching tabs only
 * changes visibility and colours, so both lists keep their data and ticks.
 */
package com.dordelix.best_learn.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.adapter.KnowledgePointAdapter;
import com.dordelix.best_learn.adapter.StatisticsAdapter2;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.ApplyReinforce;
import com.dordelix.best_learn.pojo.ElementStatisticsCount;
import com.dordelix.best_learn.pojo.KnowledgePoint;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 要素和知识点两个tab
 */
public class StatisticalListBothActivity extends BaseActivity implements ResultCallback {
	
	@ViewInject(R.id.ll_choose)
	LinearLayout chooseLayout;
 	@ViewInject(R.id.btn_element)
 	Button elementButton;
 	@ViewInject(R.id.btn_knowledge)
 	Button knowledgeButton;
 	@ViewInject(R.id.rl_chart)
 	RelativeLayout chartLayout;
 	
	/**
	 * Falls back to 0 when the intent carries no "lessonId" extra; the same value is used for both
	 * the fetch and the save request.
	 */
	private int lessonId = 0;
	/**
	 * Comma-joined id strings, rebuilt from scratch on every submitApply call.
	 */
	private String elementIds = "";
	private String knowledgeIds = "";
	
	@ViewInject(R.id.mlv_result)
	private ListView resultList;		//要素
	@ViewInject(R.id.mlv_knowledge)
	private ListView knowledgeList;		//知识点
	private StatisticsAdapter2 elementAdapter = null;
	private KnowledgePointAdapter knowledgeAdapter = null;
	private ApiClient service;
	/**
	 * Start as empty lists so a submit before the fetch returns builds empty id strings and only
	 * shows the prompt toast.
	 */
	List<ElementStatisticsCount> elementCounts = new ArrayList<ElementStatisticsCount>();
	List<KnowledgePoint> knowledgePoints = new ArrayList<KnowledgePoint>();
	/**
	 * Given to both adapters, so rows from either list report through this one handler.
	 */
	private Handler handler = new StatisticalListBothHandler(this);
	
	@Override
 	protected void onCreate(Bundle savedInstanceState) {
 		super.onCreate(savedInstanceState);
 		setContentView(R.layout.activity_statistical_list_both);
 		ViewUtils.inject(this);
 		init();
 	}
 	
	private void init() {
		service = new ApiClient(this);
		service.addListener(this);
		
		lessonId = getIntent().getIntExtra("lessonId", 0);
		
		// onResult dismisses this loading view for every callback, whatever the url or outcome.
		showLoading();
		service.getElementByLessonId2(lessonId);
		showElementTab();
 	}

 	
 	@OnClick({R.id.tv_apply, R.id.btn_element, R.id.btn_knowledge, R.id.tv_cancel })
 	public void OnViewClick(View v) {
 		switch (v.getId()) {
 		case R.id.tv_apply:
 			//申请报名
 			submitApply();
 			break;
 		case R.id.tv_cancel:
 			finish();
 			break;
 		case R.id.btn_element:
 			showElementTab();
 			break;
 		case R.id.btn_knowledge:
 			showKnowledgeTab();
 			break;
 		default:
 			break;
 		}
 	}
	
 	/**
 	 * 提交选中的要素和知识点
 	 */
 	private void submitApply() {
 		//要素
 		elementIds = "";
 		// Each checked row appends "," plus its id, giving for example ",3,7", and the
 		// substring(1) below strips the leading comma to leave "3,7".
 		if(elementCounts != null && elementCounts.size() > 0) {
 			for(int i = 0; i < elementCounts.size(); i++) {
 				if(elementCounts.get(i).getIsChecked()) {
 					//选择了
 					elementIds += ("," + elementCounts.get(i).getSetCourseComment().getId());
 				}
 			}
 		}
 		if(elementIds.length() > 0)
 			elementIds = elementIds.substring(1);
 		//知识点
 		knowledgeIds = "";
 		if(knowledgePoints != null && knowledgePoints.size() > 0) {
 			for(int i = 0; i < knowledgePoints.size(); i++) {
 				if(knowledgePoints.get(i).getIsChecked()) {
 					//选择了
 					knowledgeIds += ("," + knowledgePoints.get(i).getId());
 				}
 			}
 		}
 		if(knowledgeIds.length() > 0)
 			knowledgeIds = knowledgeIds.substring(1);
 		
 		// With no ticked items in either list, no request is sent; a single ticked item in either
 		// list is enough to submit.
 		if(TextUtils.isEmpty(elementIds) && TextUtils.isEmpty(knowledgeIds))
 			ToastUtils.showToast(this, "请选择要加强的要素或知识点!");
 		else {
 			showLoading();
 			service.saveReinforceApplyWithKnowledge(lessonId, elementIds, knowledgeIds);
 		}
 		
 	}
 	
	@Override
	public void onResult(String url, Object result, boolean isSuccess) {
		dismissLoading();
		// The url is compared with this literal template, placeholders included, so only a
		// callback reporting exactly this string is handled here.
		if ("http://client.example/ys//resource.do?action=getElementByLessinId2&lessonId={lessonId}".equals(url)) {
			if(isSuccess) {
				ResponseMsg rm = (ResponseMsg) result;
				if(rm.getT() != null) {
					//要素
					ApplyReinforce applyReinforce = (ApplyReinforce) rm.getT();
					if(applyReinforce.getElements() != null) {
						// Replacing the list reference means submitApply reads the new rows;
						// clearing isChecked makes every row start unticked.
						elementCounts = applyReinforce.getElements();
						for(int i = 0; i < elementCounts.size(); i++) {
							elementCounts.get(i).setIsChecked(false);
						}
						elementAdapter = new StatisticsAdapter2(StatisticalListBothActivity.this, elementCounts, handler);
						resultList.setAdapter(elementAdapter);
					}

					//知识点
					if(applyReinforce.getPoints() != null) {
						knowledgePoints = applyReinforce.getPoints();
						for(int i = 0; i < knowledgePoints.size(); i++) {
							knowledgePoints.get(i).setIsChecked(false);
						}
						// Unlike the element adapter, the knowledge adapter also receives the type
						// taken from the response.
						knowledgeAdapter = new KnowledgePointAdapter(StatisticalListBothActivity.this, knowledgePoints, handler, applyReinforce.getType());
						knowledgeList.setAdapter(knowledgeAdapter);
					}
				}
			} else {
				ToastUtils.showToast(this, "获取数据失败!");
			}
		} else if ("http://client.example/ws/trainLesson.do?action=saveReinforceLessonApply&lessonId={lessonId}&elements={elements}&knowledgeIds={knowledgeIds}".equals(url)) {
			if(isSuccess) {
				ToastUtils.showToast(this, "报名成功!");
				finish();
			} else {
				ToastUtils.showToast(this, "获取数据失败!");
			}
		}
		
	}

	//显示要素tab与处理
	private void showElementTab() {
		// The chart area belongs to the element tab only; showKnowledgeTab hides it again.
		chartLayout.setVisibility(View.VISIBLE);
		resultList.setVisibility(View.VISIBLE);
		knowledgeList.setVisibility(View.GONE);
		
		chooseLayout.setBackgroundResource(R.drawable.bg_strength_yaosu_seleted);
		elementButton.setTextColor(Color.WHITE);
		knowledgeButton.setTextColor(getResources().getColor(R.color.common_text_black6));	
	}
	//显示知识点tab与处理
	private void showKnowledgeTab() {
		chartLayout.setVisibility(View.GONE);
		resultList.setVisibility(View.GONE);
		knowledgeList.setVisibility(View.VISIBLE);
		
		chooseLayout.setBackgroundResource(R.drawable.bg_strength_zhishidian_seleted);
		elementButton.setTextColor(getResources().getColor(R.color.common_text_black6));
		knowledgeButton.setTextColor(Color.WHITE);
	}
 	
}
