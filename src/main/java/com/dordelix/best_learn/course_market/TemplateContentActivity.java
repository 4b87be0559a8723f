/*
 * Adds or edits a named template made of elements of three kinds: 1 good habits, 2 intermediate
 * gains and 3 learning results. With no "dynamicEvaluation" extra it starts empty in add mode;
 * otherwise it loads the template by titleId and sorts the returned elements into the three lists,
 * showing a read-only view when the title contains the system-template marker. Elements are added
 * or edited in AddElementActivity, which returns through onActivityResult; insertIndex records
 * which row is being edited. Saving joins all elements into one "type-content" string, posts it,
 * and on success returns 278 to the caller.
 */
package com.dordelix.best_learn.course_market;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.adapter.CommonAdapter;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.DynamicEvaluation;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

public class TemplateContentActivity extends BaseActivity implements ResultCallback{
	@ViewInject(R.id.tv_title)
	private TextView titleView;
	@ViewInject(R.id.btn_sure)
	private Button confirmButton;
	@ViewInject(R.id.et_name)
	private EditText nameInput;
	@ViewInject(R.id.lv_good_result)
	private MyListView resultList;
	@ViewInject(R.id.rl_good_result)
	private RelativeLayout resultLayout;
	@ViewInject(R.id.v_result)
	private View resultDivider;
	@ViewInject(R.id.lv_good_habit)
	private MyListView habitList;
	@ViewInject(R.id.rl_good_habit)
	private RelativeLayout habitLayout;
	@ViewInject(R.id.v_habit)
	private View habitDivider;
	@ViewInject(R.id.lv_good_attainment)
	private MyListView attainmentList;
	@ViewInject(R.id.rl_good_attainment)
	private RelativeLayout attainmentLayout;
	@ViewInject(R.id.v_attainment)
	private View attainmentDivider;
	ElementAdapter resultAdapter ;
	ElementAdapter habitAdapter ;
	ElementAdapter attainmentAdapter ;
	/**
	 * First holds the template passed in; onActivityResult then replaces it with each returned
	 * element, and later add clicks pass that value on.
	 */
	private DynamicEvaluation de = null;
	private ApiClient requester = null;
	private List<DynamicEvaluation> listDynamicEvaluations = new ArrayList<DynamicEvaluation>();
	private List<DynamicEvaluation> listHabit = new ArrayList<DynamicEvaluation>();
	private List<DynamicEvaluation> listResult = new ArrayList<DynamicEvaluation>();
	private List<DynamicEvaluation> listAttainment = new ArrayList<DynamicEvaluation>();
	private int titleId=0;//默认添加
	private String elementIdsStr = "";//要素集合（类型-内容，逗号分隔）
	private String trainingName = "";//自训名称
	/**
	 * Read from the intent (default 0) and passed unchanged to the save request.
	 */
	private int flag = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_template_content);
		// Injection must follow setContentView so that the annotated views exist.
		ViewUtils.inject(this);
		initView();
	}

	private void initView() {
		requester = new ApiClient(this);
		requester.addListener(this);
		de = (DynamicEvaluation) getIntent().getSerializableExtra("dynamicEvaluation");
		flag = getIntent().getIntExtra("flag", 0);
		
		// A missing extra means add mode, with titleId 0; otherwise the template's titleId is used
		// and its contents are fetched.
		if(de == null){
			titleView.setText("添加要素");
			de = new DynamicEvaluation();
			titleId = 0;
		}else{
			titleView.setText("修改要素");
			titleId = de.getTitleId();//即id
			showLoading();
			requester.getDynamicEvaluationById(titleId);//获取要素的信息(包括要素名称和要素)
		}
		//良好习惯
		listHabit = new ArrayList<DynamicEvaluation>();
		habitAdapter = new ElementAdapter(TemplateContentActivity.this,listHabit, 1);
		habitList.setAdapter(habitAdapter);
		//中间收获
		listAttainment = new ArrayList<DynamicEvaluation>();
		attainmentAdapter = new ElementAdapter(TemplateContentActivity.this,listAttainment, 2);
		attainmentList.setAdapter(attainmentAdapter);
		//学习结果
		listResult = new ArrayList<DynamicEvaluation>();
		resultAdapter = new ElementAdapter(TemplateContentActivity.this,listResult, 3);
		resultList.setAdapter(resultAdapter);
	}
	
	/**
	 * Set only by a row's edit click and read when an edit returns (279). It is shared by all
	 * three lists and is applied to the list of the returned element's type.
	 */
	int insertIndex = 0;//要修改的要素在列表中的position
	@OnClick({R.id.btn_sure,R.id.tv_add_result,R.id.tv_add_habit,R.id.tv_add_attainment,R.id.iv_back})
	public void viewOnclick(View view){
		switch (view.getId()) {
		case R.id.btn_sure://保存
			trainingName = nameInput.getText().toString();
			//根据已有的良好习惯、学习结果、中间收获的集合生成最终的模板要素的集合elementIdsStr
			StringBuilder elementIds = new StringBuilder();
			// Groups are joined in the order habits, results, gains. For example, habit "A" (type
			// 1) and result "B" (type 3) give "1-A,3-B,".
			if(listHabit.size() > 0){
				for (int i = 0; i < listHabit.size(); i++) {
					elementIds.append(listHabit.get(i).getType() + "-" + listHabit.get(i).getContent());
					elementIds.append(",");
				}
			}
			if(listResult.size() > 0){
				for (int i = 0; i < listResult.size(); i++) {
					elementIds.append(listResult.get(i).getType() + "-" + listResult.get(i).getContent());
					elementIds.append(",");
				}
			}
			if(listAttainment.size() > 0){
				for (int i = 0; i < listAttainment.size(); i++) {
					elementIds.append(listAttainment.get(i).getType() + "-" + listAttainment.get(i).getContent());
					elementIds.append(",");
				}
			}
			elementIdsStr = elementIds.toString();
			// Strips the trailing comma, so "1-A,3-B," becomes "1-A,3-B"; with no elements the
			// string stays empty and fails the check below.
			if(elementIdsStr.contains(",")){
				elementIdsStr = elementIdsStr.substring(0, elementIdsStr.length()-1);//将最后的逗号去掉
			}
			// The checks run in this order: a name containing the system-template marker, then an
			// empty name, then no elements. The first one that fails shows its toast and stops the
			// save.
			if(trainingName.contains("系统模板")){
				ToastUtils.showToast(context, "输入模板名称不能包含系统模板");
				return;
			}
			if (TextUtils.isEmpty(trainingName)) {
				ToastUtils.showToast(context, "请输入模板名称");
				return;
			}
			if (TextUtils.isEmpty(elementIdsStr)) {
				ToastUtils.showToast(context, "请添加要素");
				return;
			}
			showLoading();
			// titleId 0 saves a new template; a loaded id saves over that one.
			requester.saveDynamicEvaluationTitle(titleId, trainingName,elementIdsStr,flag);
			break;
		case R.id.tv_add_result://添加学习结果
			openAddElement(3,true,de);
			break;
		case R.id.tv_add_habit://添加良好习惯
			openAddElement(1,true,de);
			break;
		case R.id.tv_add_attainment://添加中间收获
			openAddElement(2,true,de);
			break;
		case R.id.iv_back://退出
			finish();
			break;
		}
	}
	/**
	 * 
	 * @param type 要素所属类型（良好习惯、学习结果、中间收获）
	 * @param isAdd 是否是添加
	 * @param de 模板要素
	 */
	void openAddElement(int type,Boolean isAdd,DynamicEvaluation de){
		// Request code 273 is what onActivityResult checks for; the template id, element type,
		// add/edit mode and the element are passed as extras.
		Intent intent = new Intent(TemplateContentActivity.this,AddElementActivity.class);
		intent.putExtra("id", titleId);
		intent.putExtra("type", type);
		intent.putExtra("isAdd", isAdd);
		intent.putExtra("dynamicEvaluation", de);
		startActivityForResult(intent, 273);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// A null intent (for example after back) is ignored entirely, including the super call.
		if(data != null){
			de = (DynamicEvaluation) data.getSerializableExtra("dynamicEvaluation");
			// 278 appends the element to the group matching its type; 279 replaces the element at
			// insertIndex. Types other than 1 to 3 are ignored.
			if(requestCode == 273 && resultCode == 278){//添加要素返回
				switch (de.getType()) {
				case 3://学习结果
					resultAdapter.add(de);
					break;
				case 1://良好习惯
					habitAdapter.add(de);
					break;
				case 2://中间收获
					attainmentAdapter.add(de);
					break;
				}
			}else if(requestCode == 273 && resultCode == 279){//修改要素返回
				switch (de.getType()) {
				case 3://学习结果
					resultAdapter.set(insertIndex, de);
					break;
				case 1://良好习惯
					habitAdapter.set(insertIndex, de);
					break;
				case 2://中间收获
					attainmentAdapter.set(insertIndex, de);
					break;
				}
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	@Override
	public void onResult(String actionUrl, Object response, boolean success) {
		dismissLoading();
		if("http://client.example/ws/trainLesson.do?action=getDynamicEvaluationById&id={id}".equals(actionUrl)){//要素名称和要素的集合
			if(success){
				@SuppressWarnings("unchecked")
				ResponseMsg<List<DynamicEvaluation>> msg = (ResponseMsg<List<DynamicEvaluation>>) response;
				// The list must be non-empty, since its first entry supplies the template name and
				// decides whether it is a system template.
				if(msg.getT() != null){
					listDynamicEvaluations = msg.getT();
					//要素名称
					nameInput.setText(msg.getT().get(0).getTitle());
					//要素的集合生成
					if(msg.getT().get(0).getTitle().contains("系统模板")){//当为系统模板时，下方的三个要素界面不要显示添加按钮
						titleView.setText("系统模板");
						confirmButton.setVisibility(View.GONE);
						nameInput.setEnabled(false);
						resultLayout.setVisibility(View.GONE);
						habitLayout.setVisibility(View.GONE);
						attainmentLayout.setVisibility(View.GONE);
						if(listDynamicEvaluations.size()>0){
							for (int i = 0; i < listDynamicEvaluations.size(); i++) {
								switch (listDynamicEvaluations.get(i).getType()) {
								case 1://良好习惯
									listHabit.add(listDynamicEvaluations.get(i));
									break;
								case 2://中间收获
									listAttainment.add(listDynamicEvaluations.get(i));
									break;
								case 3://学习结果
									listResult.add(listDynamicEvaluations.get(i));
									break;
								}
							}
						}
						// A non-empty group gets a new adapter over the filled list, so its
						// ListView shows the loaded elements; the field is replaced too, so later
						// adds go to the new adapter.
						if(listHabit.size() <= 0){
							habitDivider.setVisibility(View.GONE);
						}else {
							habitAdapter = new ElementAdapter(TemplateContentActivity.this,listHabit, 1);
							habitList.setAdapter(habitAdapter);
						}
						if(listAttainment.size() <= 0){
							attainmentDivider.setVisibility(View.GONE);
						}else {
							attainmentAdapter = new ElementAdapter(TemplateContentActivity.this,listAttainment, 2);
							attainmentList.setAdapter(attainmentAdapter);
						}
						if(listResult.size() <= 0){
							resultDivider.setVisibility(View.GONE);
						}else {
							resultAdapter = new ElementAdapter(TemplateContentActivity.this,listResult, 3);
							resultList.setAdapter(resultAdapter);
						}
					}else{
						// Same sorting by type as above, without the read-only changes; an empty
						// group keeps the empty adapter from initView.
						if(listDynamicEvaluations.size()>0){
							for (int i = 0; i < listDynamicEvaluations.size(); i++) {
								switch (listDynamicEvaluations.get(i).getType()) {
								case 1://良好习惯
									listHabit.add(listDynamicEvaluations.get(i));
									break;
								case 2://中间收获
									listAttainment.add(listDynamicEvaluations.get(i));
									break;
								case 3://学习结果
									listResult.add(listDynamicEvaluations.get(i));
									break;
								}
							}
						}

						if(listHabit.size() > 0){//良好习惯
							habitAdapter = new ElementAdapter(TemplateContentActivity.this,listHabit, 1);
							habitList.setAdapter(habitAdapter);
						}
						if(listAttainment.size() > 0){//中间收获
							attainmentAdapter = new ElementAdapter(TemplateContentActivity.this,listAttainment, 2);
							attainmentList.setAdapter(attainmentAdapter);
						}
						if(listResult.size() > 0){//学习结果
							resultAdapter = new ElementAdapter(TemplateContentActivity.this,listResult, 3);
							resultList.setAdapter(resultAdapter);
						}
					}
					
				}
				else{
					ToastUtils.showToast(context, msg.getMsg());
				}
			}else{
				ToastUtils.showToast(context, "获取数据失败");
			}
		}else if("http://client.example/ws/trainLesson.do?action=saveDynamicEvaluation".equals(actionUrl)){//保存
			@SuppressWarnings("unchecked")
			ResponseMsg<String> msg = success ? (ResponseMsg<String>) response : null;
			if(success){
				ToastUtils.showToast(context, msg.getMsg());
				// Returns 278 to the activity that opened this one, then closes.
				setResult(278);
				finish();
			}else{
				ToastUtils.showToast(context, (String) response);
			}
		}
	}
	/**
	 * 要素的配置适配器
	 *
	 */
	class ElementAdapter extends CommonAdapter<DynamicEvaluation> {
		final TemplateContentActivity activity = TemplateContentActivity.this;
		public ElementAdapter(Context context, List<DynamicEvaluation> datas, int type) {
			// Every group uses the same row layout, item_good_result.
			super(context, R.layout.item_good_result,datas);
		}
		
		
		@Override
		public void bindView(final CommonViewHolder holder, final DynamicEvaluation item) {
			//要素内容
			if(!TextUtils.isEmpty(item.getContent()))
				holder.setText2(R.id.tv_add_result, item.getContent());
			// Rows whose title contains the system-template marker hide their edit and delete
			// actions.
			if(!TextUtils.isEmpty(item.getTitle())){
				//系统模板不显示修改/删除
				if(item.getTitle().contains("系统模板")){
					holder.findView(R.id.tv_update).setVisibility(View.GONE);
					holder.findView(R.id.tv_delete).setVisibility(View.GONE);
				}
			}
				
			holder.findView(R.id.tv_update).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(final View v) {
					// Stores the row position so that, when the edit returns with 279, the element
					// is replaced at this index.
					insertIndex = holder.getPosition();
					//修改要素
					openAddElement(item.getType(),false,item);
				}
			});
			
			
			holder.findView(R.id.tv_delete).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(final View v) {
					final AlertDialog  dialog = new AlertDialog.Builder(context).create();
					// The dialog is shown before its window content is replaced, so the custom
					// prompt layout takes the place of the default alert view.
					dialog.show();  
					dialog.setCanceledOnTouchOutside(false);
			        dialog.getWindow().setContentView(R.layout.alert_dialog_prompt);  
			        TextView tv =  (TextView) dialog.getWindow().findViewById(R.id.tv_content);
			        tv.setText("您确定要删除此要素？");
			        TextView ok = (TextView) dialog.findViewById(R.id.tv_yes);  
			        ok.setOnClickListener(new OnClickListener() {  
			             public void onClick(View v) {
			                 //删除要素
			                 dialog.dismiss();
			                 // Closes the dialog, then removes the element through the adapter.
			                 remove(item);
			             }  
			        });  
			         //关闭对话框
			        TextView cancel = (TextView) dialog.findViewById(R.id.tv_no);  
			        cancel.setOnClickListener(new OnClickListener() {  
			             public void onClick(View v) {  
			                 dialog.dismiss();  
			             }  
			        }); 
				}
			});
		}
	}
}
