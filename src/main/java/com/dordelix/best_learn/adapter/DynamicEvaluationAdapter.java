/*
 * Shows a list of evaluation templates, each row with a name, a use state, a detail link and a
 * delete link. bindView styles each row from its title and isUse flag and records the in-use row's
 * position in selectedIndex. The click listeners share the adapter's selectedIndex,
 * currentEvaluation and requestHelper. They call showLoading before sending a request through the
 * ApiClient. The constructor registers the adapter as that client's listener, so onResult hides
 * the dialog and, by matching the request url, removes or updates the row at selectedIndex.
 */
package com.dordelix.best_learn.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.DynamicEvaluation;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.widget.LoadingDialogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 类名称：DynamicEvaluationAdapter 
 * 功能描述：评价模板列表适配器
 *
 */
public class DynamicEvaluationAdapter extends CommonAdapter<DynamicEvaluation> implements ResultCallback {
	/**
	 * Non-null only while a loading dialog is on screen; showLoading creates it and dismissLoading
	 * clears it back to null.
	 */
	Dialog loadingDialog; // 加载提示
	/**
	 * Position of the row last bound as in use, or of the row whose use request is pending.
	 * onResult removes or updates the row at this index.
	 */
	int selectedIndex = 0;
	/**
	 * Passed unchanged to updateDynamicEvaluation by both use listeners.
	 */
	int titleType = 0;
	/**
	 * Null until a use click stores the template being switched on; onResult then marks it in use.
	 */
	DynamicEvaluation currentEvaluation = null;
	ApiClient requestHelper;
	/**
	 * Both names refer to the same context passed to the constructor.
	 */
	Context mContext, activity;
	/**
	 * The constructor replaces this empty list with the caller's list, which the use listeners
	 * index with selectedIndex.
	 */
	List<DynamicEvaluation> evaluations = new ArrayList<DynamicEvaluation>();

	public DynamicEvaluationAdapter(Context context,
			List<DynamicEvaluation> modelData,int titleType) {
		super(context, R.layout.item_self_ass, modelData);
		mContext = activity = context;
		this.evaluations = modelData;
		this.titleType = titleType;
		requestHelper = new ApiClient(context);
		// Without this registration no request result would reach onResult, and the loading dialog
		// would stay open.
		requestHelper.addListener(this);
	}

	@Override
	public void bindView(CommonAdapter.CommonViewHolder holder, DynamicEvaluation data) {
		//标签显示
		TextView tv_check_datail = (TextView) holder.findView(R.id.tv_check_datail);
		//开始使用
		TextView textView = (TextView) holder.findView(R.id.tv_isusing);
		// 删除
		TextView tv_del = (TextView) holder.findView(R.id.tv_del);
		// 底线
		holder.findView(R.id.v_line);
        // A null item leaves the name and use state as the recycled row last showed them, but the
        // detail and delete listeners below are still attached.
        if(data!=null){
        	holder.setText2(R.id.tv_model_name,data.getTitle());
    		// Titles containing the system-template marker always hide the delete link. Other
    		// templates show it only while not in use.
    		if (data.getTitle().contains("系统模板")) {
    			// isUse 0 means not in use: the row gets the start-use label, blue text, a button
    			// background and a click listener.
    			if (data.getIsUse()==0) {
    				tv_del.setVisibility(View.GONE);
    				holder.setText2(R.id.tv_isusing,"开始使用" );
    				textView.setTextColor(mContext.getResources().getColor(R.color.color_99CCFF));
    				textView.setBackgroundResource(R.drawable.btn_commend_start_default);
    				textView.setOnClickListener(new SystemTemplateUseClickListener(this, holder,
							data));
    			} else {
    				// If several items are in use, the last one bound wins, so the next use click
    				// clears that row.
    				selectedIndex = holder.getPosition();
    				tv_del.setVisibility(View.GONE);
    				holder.setText2(R.id.tv_isusing,"使用中" );
    				// 设置使用中
    	            textView.setBackground(null);
    	            textView.setTextColor(mContext.getResources().getColor(R.color.color_9));
    			}
    		} else {
    			if (data.getIsUse()==0) {
    				tv_del.setVisibility(View.VISIBLE);
    				holder.setText2(R.id.tv_isusing,"开始使用" );
    				textView.setTextColor(mContext.getResources().getColor(R.color.color_99CCFF));
    				textView.setBackgroundResource(R.drawable.btn_commend_start_default);
    				textView.setOnClickListener(new TemplateUseClickListener(this,holder,
							data));
    			} else {
    				selectedIndex = holder.getPosition();
    				tv_del.setVisibility(View.GONE);
    				holder.setText2(R.id.tv_isusing,"使用中" );
    				textView.setBackground(null);
    	            textView.setTextColor(mContext.getResources().getColor(R.color.color_9));
    			}
    		}
        }
		tv_check_datail.setOnClickListener(new TemplateOpenListener(this, data));
		tv_del.setOnClickListener(new EvaluationSubmitListener(this, holder, data));
		
	}

	@Override
	public void onResult(String url, Object result, boolean ok) {
		dismissLoading();
		// The finished request is identified by comparing its url with the delete request address.
		if("http://client.example/ws/trainLesson.do?action=delDynamicEvaluation&id={id}".equals(url)){//删除
			// On success the result is a ResponseMsg; on failure it is a String message, as the
			// two casts require.
			ResponseMsg responseMsg = ok ? (ResponseMsg)result : null;
			if(ok){
				//删除
				removeAt(selectedIndex);
				ToastUtils.showToast(mContext, responseMsg.getMsg());
			} else {
				ToastUtils.showToast(mContext, (String) result);
			}
		} else if("http://client.example/ws/trainLesson.do?action=updateDynamicEvaluation&id={id}&flag={flag}".equals(url)){//使用
			ResponseMsg responseMsg = ok ? (ResponseMsg)result : null;
			// The previous in-use row was already cleared by the listener before the request, so
			// only the new one is marked here.
			if(ok){
	           ToastUtils.showToast(mContext,responseMsg.getMsg());
	           //修改UI
	           currentEvaluation.setIsUse(1);
			   set(selectedIndex,currentEvaluation);
			} else {
				ToastUtils.showToast(mContext, (String) result);
			}
		}
		
	}

	//显示加载提示框
	public void showLoading(){
		// Repeated calls while a dialog is showing do nothing, so dialogs never stack.
		if(loadingDialog==null){
			loadingDialog = LoadingDialogHelper.createLoadingDialog(mContext, "正在加载中...");
			loadingDialog.show();
		}
	}
	//销毁加载提示框
	public void dismissLoading(){
		// Safe to call when no dialog exists, which is why onResult calls it for every result.
		if(loadingDialog!=null){
			loadingDialog.dismiss();
			loadingDialog=null;
		}
	}
}
