package com.dordelix.best_learn.viewpagerindicator;

import android.support.v4.view.ViewPager;

/**
 * 改变页面的监听
 */
public interface IndicatorPageListener extends ViewPager.OnPageChangeListener {

}
