/*
 * Lets the user pick a city from a grid. onCreate shows the current location name from the
 * application object with 市 removed, fills a CityAdapter with the list passed in the intent, and
 * hands item clicks to CityItemClickListener. The back key and the back icon both close the
 * screen, but only the back key sets a result code first. onDestroy unregisters the location
 * listener and stops the location service when one has been set.
 */
package com.dordelix.best_learn.course_market;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocationListener;
import com.baidu.location.service.LocationService;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.StarApplication;
import com.dordelix.best_learn.adapter.CityAdapter;
import com.dordelix.best_learn.pojo.CityInfo;
import com.dordelix.best_learn.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市选择
 * 
 */
public class SelectCityActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.tv_title)
	private TextView titleView;
	private ImageView backButton;

	@ViewInject(R.id.tv_current_city)
	TextView currentCityView;

	@ViewInject(R.id.gv_citys)
	private GridView cityGrid;
	private CityAdapter cityAdapter;

	LocationService locationService;
	List<CityInfo> cityList = new ArrayList<CityInfo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_city_select);
		ViewUtils.inject(this);

		String city = StarApplication.getInstance().province;
		// replace removes every 市 in the name, e.g. "上海市" becomes "上海"; a null name passes through
		// unchanged.
		city = city != null && city.contains("市") ? city.replace("市", "") : city;
		currentCityView.setText(city);
		backButton = (ImageView) findViewById(R.id.iv_back);
		backButton.setOnClickListener(this);
		titleView.setText("城市选择");
		// Replaces the empty initial list with the caller's list, which must be put under
		// cityInfoList.
		cityList = (List<CityInfo>) getIntent().getSerializableExtra("cityInfoList");

		cityAdapter = new CityAdapter(this, cityList);
		cityGrid.setAdapter(cityAdapter);
		cityGrid.setOnItemClickListener(new CityItemClickListener(this));

	}

	/**
	 * 百度地址接口监听
	 */
	BDLocationListener locationListener = new CityLocationListener(this);

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) { // 返回键
			// The back key reports this custom result code, while the back icon in onClick
			// finishes without one, so the caller gets RESULT_CANCELED on that path.
			this.setResult(12131312);
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.iv_back:
			finish();
			break;
		}

	}

	@Override
	public void onDestroy() {
		// The listener is unregistered and the service stopped only when locationService has been
		// assigned.
		if (locationService != null) {
			locationService.unregisterListener(locationListener);
			locationService.stop();
		}
		super.onDestroy();
	}

}
