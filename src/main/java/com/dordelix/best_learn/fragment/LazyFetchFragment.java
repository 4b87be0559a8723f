/*
 * Base fragment that calls the subclass's loadData once the user-visible hint is true and the
 * activity has been created, whichever of the two happens last. onDetach clears the loaded and
 * created flags, so a later attach loads again.
 */
package com.dordelix.best_learn.fragment;

import android.os.Bundle;

import com.dordelix.best_learn.BaseFragment;

public abstract class LazyFetchFragment extends BaseFragment {
	protected boolean userVisible;
	protected boolean dataLoaded;
	protected boolean activityCreated;
	
	public LazyFetchFragment() {
		super();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		userVisible = isVisibleToUser;
		// The hint may come before or after onActivityCreated, so both call loadIfReady.
		loadIfReady();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activityCreated = true;
		loadIfReady();
	}
	
	public boolean loadIfReady() {
		return tryLoad(false);
	}
		
	// loads once visible with a created activity; forceLoad loads again
	public boolean tryLoad(boolean forceLoad) {
		boolean result;
		if(userVisible && activityCreated && (!dataLoaded || forceLoad)) {
			loadData();
			// Set after loadData returns, so a loadData that throws leaves dataLoaded false.
			dataLoaded = true;
			result = true;
		} else {
			result = false;
		}
		return result;
	}
	
	public abstract void loadData();
	
	@Override
	public void onDetach() {
		super.onDetach();
		dataLoaded = false;
		activityCreated = false;
	}
}
