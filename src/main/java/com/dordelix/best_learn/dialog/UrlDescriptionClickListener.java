/*
 * Shows a URL's description in a small popup anchored below the tapped name view; each tap builds
 * a new popup.
 */
package com.dordelix.best_learn.dialog;

import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.RecommendUrl;

class UrlDescriptionClickListener implements View.OnClickListener {

	final RecommendUrlDialog.RecommendUrlAdapter adapter;
	private final RecommendUrl url;

	UrlDescriptionClickListener(RecommendUrlDialog.RecommendUrlAdapter adapter, RecommendUrl url){
		this.adapter = adapter;
		this.url = url;
	}

	@Override
	public void onClick(final View paramView) {
		View view = LayoutInflater.from(adapter.context).inflate(R.layout.view_popwin_url_description, null);
		TextView descriptionTxt = (TextView)view.findViewById(R.id.tv_description);
		descriptionTxt.setText(url.getDescription());
		// Width 400 and height 160 are in pixels.
		final PopupWindow p = new PopupWindow(view, 400, 160);
		p.setOutsideTouchable(true);
		p.setFocusable(true);
		p.setTouchable(true);
		// A background drawable is set along with outside-touchable and focusable so an outside
		// touch or a back press can dismiss the popup.
		p.setBackgroundDrawable(new BitmapDrawable());
		p.update();
		p.showAsDropDown(paramView);
	}
	
}
