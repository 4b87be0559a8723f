// Stand-in replacement for xUtils 2's @OnItemClick, written from this app's callers: marks a
// method m(AdapterView, View, int, long) that ViewUtils.inject sets as the item-click handler of
// the AdapterViews with these ids.
package com.lidroid.xutils.view.annotation.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface OnItemClick {
	int[] value();
}
