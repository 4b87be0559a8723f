/*
 * Handles a tap in the city list by stopping location updates and returning the tapped row to the
 * caller as the activity result.
 */
package com.dordelix.best_learn.course_market;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class CityItemClickListener implements AdapterView.OnItemClickListener {

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The listener is unregistered before stop() so no further location callbacks reach this
		// closing screen.
		if(activity.locationService != null){
			//取消注册监听函数
			activity.locationService.unregisterListener( activity.locationListener );
			
			//停止定位服务
			activity.locationService.stop();
		}
		// The caller reads the extra "position", for example 3 for the fourth row, along with
		// result code 0.
		Bundle b = new Bundle();
		b.putInt("position", position);
		activity.setResult(0, activity.getIntent().putExtras(b));
		activity.finish();
	}

	private final SelectCityActivity activity;

	CityItemClickListener(SelectCityActivity activity) {
		this.activity = activity;
	}
}
