package com.dordelix.best_learn.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.lidroid.xutils.BitmapUtils;

/**
 * Host activity of the fragment screens that load list images through mBitmapUtilsl.
 */
public class ActivitySupport extends FragmentActivity {

	/** Image loader shared by the fragments of this activity. */
	public BitmapUtils mBitmapUtilsl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mBitmapUtilsl = new BitmapUtils(this);
	}
}
