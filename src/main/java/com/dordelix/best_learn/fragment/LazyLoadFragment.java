/*
 * Base fragment that inflates its layout, injects views and runs initViews. It then calls
 * fetchData when the view exists, the fragment is user-visible and loaded is false, or calls
 * onInvisible when the fragment is hidden.
 */
package com.dordelix.best_learn.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.ViewUtils;
import com.dordelix.best_learn.BaseFragment;

/**
 * <p>可以进行懒加载的Fragment基类,支持viewpager</p>
 * <p>子类继承后,需要重写getLayoutId和fetchData方法,在fetchData方法中进行数据请求</p>
 * 
 */
public abstract class LazyLoadFragment extends BaseFragment {

	protected final String tag = "LazyLoadFragment";
	/**
	 * True from this fragment's onCreateView until its onDestroyView.
	 */
	public boolean viewCreated = false;
	private View rootView;
	private Context context;
	protected boolean loaded = false;

	protected abstract int getLayoutId();

	protected abstract void fetchData();

	protected abstract void initViews(View rootView);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(getLayoutId(), container, false);
		ViewUtils.inject(this, rootView);
		context = getActivity();
		initViews(rootView);
		viewCreated = true;
		// A visibility hint that came before the view existed was ignored in loadIfVisible, so the
		// check is repeated here.
		loadIfVisible();
		return rootView;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		loadIfVisible();
	}

	protected void loadIfVisible() {
		if (viewCreated) {
			// This class only ever sets loaded to false, so fetchData runs on each visible check
			// until a subclass sets it to true.
			if (getUserVisibleHint() && !loaded) {
				fetchData();
			} else if (!getUserVisibleHint()) {
				onInvisible();
			}
		}
	}

	protected void onInvisible() {
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		viewCreated = false;
		loaded = false;
	}

}
