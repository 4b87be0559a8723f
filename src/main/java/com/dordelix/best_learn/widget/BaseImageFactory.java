package com.dordelix.best_learn.widget;

import android.app.Activity;
import android.view.View;

/**
 * Base of the panels that work on part of an activity's layout: the constructor binds the views
 * (initViews) and then their listeners (initEvents).
 */
public abstract class BaseImageFactory {

	private final View view;

	public BaseImageFactory(Activity activity, View view) {
		this.view = view;
		initViews();
		initEvents();
	}

	public abstract void initViews();

	public abstract void initEvents();

	public View findViewById(int id) {
		return view.findViewById(id);
	}
}
