/*
 * Shows the tapped list entry as a toast built from its toString, using the click position as the
 * index into the adapter's URL list.
 */
package com.dordelix.best_learn.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.dordelix.best_learn.util.ToastUtils;

//================ 
//item点击事件
//================
class UrlItemClickListener implements AdapterView.OnItemClickListener {

	final RecommendUrlDialog dialog;
	
	UrlItemClickListener(RecommendUrlDialog dialog){
		this.dialog = dialog;
	}
	
	@Override
	public void onItemClick(final AdapterView<?> paramAdapterView, 
			final View paramView,
			final int paramInt, 
			final long paramLong) {
		ToastUtils.showToast(this.dialog.activity, this.dialog.adapter.getUrls().get(paramInt).toString());
	}
}
