/*
 * Shows a titled page with a one-row list whose only entry, the committee duty string, opens
 * WebViewActivity. onCreate inflates the layout before ViewUtils.inject fills the annotated views.
 * The injected handlers then close the page from the back view or start the web page from the
 * list.
 */
package com.dordelix.best_learn.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.dordelix.best_learn.R;

/**
 * The committee white paper, opened from the committee menu. Its page, the committee duties, is
 * the committee web page that WebViewActivity loads for code XXDD_XXSQ_XXWYH_WYBPS_WYZZ.
 */
public class WeiYuanBaiPiShuActivity extends BaseActivity {

	@ViewInject(R.id.tv_title)
	private TextView titleView;
	@ViewInject(R.id.lv_content)
	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_titled_page);
		// Injection looks the views up in the content view, so it must follow setContentView;
		// until it runs, titleView and listView are null.
		ViewUtils.inject(this);
		titleView.setText(getResources().getString(R.string.white_paper));
		listView.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, new String[] { getResources()
						.getString(R.string.committee_duty) }));
	}

	@OnClick(R.id.tv_back)
	public void viewOnClick(View v) {
		finish();
	}

	@OnItemClick(R.id.lv_content)
	public void itemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent i = new Intent(this, WebViewActivity.class);
		i.putExtra("isCreate", true);
		i.putExtra("title", getResources().getString(R.string.committee_duty));
		i.putExtra("code", "XXDD_XXSQ_XXWYH_WYBPS_WYZZ");
		startActivity(i);
	}
}
