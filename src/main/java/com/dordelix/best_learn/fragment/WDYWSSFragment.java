package com.dordelix.best_learn.fragment;

import android.support.v4.app.Fragment;

/**
 * Creates an empty fragment through a static factory; it adds no views or behaviour of its own.
 */
public class WDYWSSFragment extends Fragment {

	public static Fragment newInstance() {
		WDYWSSFragment mFragment = new WDYWSSFragment();
		return mFragment;
	}
}
