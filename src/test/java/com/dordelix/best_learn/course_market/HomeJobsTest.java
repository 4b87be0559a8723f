package com.dordelix.best_learn.course_market;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.LocationManager;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import com.dordelix.best_learn.AppTest;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.StarApplication;

public class HomeJobsTest extends AppTest {

	private void located() {
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
				.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		StarApplication.getInstance().address = "四川省";
		StarApplication.getInstance().province = "成都市";
		StarApplication.getInstance().city = "武侯区";
	}

	@Test
	public void homeTabShowsTickerAndNearbyOrgsOfTheCity() throws Exception {
		located();
		doc("trainLesson/main.json", "{\"code\":1000,\"t\":{\"invitations\":[{\"title\":\"头条一\"},{\"title\":\"头条二\"}],"
				+ "\"cityInfo\":[],\"orgClasses\":[{\"orgInfo\":{\"websiteName\":\"星光画室\",\"kms\":1.5},\"lessons\":[]}]}}");
		IndexHomeActivity home = start(IndexHomeActivity.class);
		assertEquals("成都", ((TextView) home.findViewById(R.id.tv_location)).getText().toString());
		request("province=四川省&city=成都市&area=武侯区");
		idle(500);
		withText(home, "头条一");
		withText(home, "星光画室");
		assertEquals(1, ((ListView) home.findViewById(R.id.mlv_result)).getAdapter().getCount());
	}
}
