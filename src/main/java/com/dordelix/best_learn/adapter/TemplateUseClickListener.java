/*
 * Switches the used template to a custom template the user clicked, in the same order as the
 * system-template listener. It clears the row at selectedIndex and redraws it, shows loading,
 * points selectedIndex and currentEvaluation at the clicked row, and sends the update request
 * whose result onResult applies.
 */
package com.dordelix.best_learn.adapter;

import android.view.View;

import com.dordelix.best_learn.pojo.DynamicEvaluation;

/**
 * 
 * 类名称:TemplateUseClickListener
 * 功能描述:模板使用点击事件
 *
 */
   class TemplateUseClickListener implements View.OnClickListener {
		final DynamicEvaluationAdapter adapter;
		private final CommonAdapter.CommonViewHolder holder;
		private final DynamicEvaluation data;

		TemplateUseClickListener(DynamicEvaluationAdapter adapter, CommonAdapter.CommonViewHolder holder,
				DynamicEvaluation data) {
			super();
			this.adapter = adapter;
			this.holder = holder;
			this.data = data;
		}

		// 设置使用
		@Override
		public void onClick(View v) {
			this.adapter.currentEvaluation = this.adapter.evaluations.get(this.adapter.selectedIndex);
			//之前使用的设为未使用
			this.adapter.currentEvaluation.setIsUse(0);
		    this.adapter.set(this.adapter.selectedIndex, this.adapter.currentEvaluation);
			this.adapter.showLoading();
			// Set before the request so onResult updates the clicked row.
			this.adapter.selectedIndex = holder.getPosition();
			this.adapter.currentEvaluation = data;
			//网络通信
			this.adapter.requestHelper.updateDynamicEvaluation(data.getTitleId(),this.adapter.titleType);
		}
	}
