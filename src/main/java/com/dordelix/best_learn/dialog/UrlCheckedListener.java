package com.dordelix.best_learn.dialog;

import android.widget.CompoundButton;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.RecommendUrl;
import com.dordelix.best_learn.util.ToastUtils;

class UrlCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final RecommendUrlDialog.RecommendUrlAdapter adapter;
	private final RecommendUrl url;

	UrlCheckedListener(RecommendUrlDialog.RecommendUrlAdapter adapter, RecommendUrl url){
		this.adapter = adapter;
		this.url = url;
	}

	@Override
	public void onCheckedChanged(final CompoundButton paramCompoundButton, final boolean paramBoolean) {
		// A URL already among the saved settings cannot be ticked: the box is reset and a toast
		// says why. Otherwise a ticked id is recorded for submission and an unticked one dropped.
		if(!paramBoolean){
			this.adapter.dialog.selectedIds.remove((Object) url.getId());
		}else if(this.adapter.dialog.containsUrl(this.adapter.dialog.urlSettings, url)){
			paramCompoundButton.setChecked(false);
			ToastUtils.showToast(adapter.context, adapter.context.getResources().getString(R.string.tip_already_have_some_url));
		}else{
			this.adapter.dialog.selectedIds.add(url.getId());
		}
	}

}
