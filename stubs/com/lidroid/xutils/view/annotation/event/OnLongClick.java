// Stand-in replacement for xUtils 2's @OnLongClick, written from this app's callers: marks a
// method m(View) that ViewUtils.inject sets as the long-click handler of the views with these ids.
package com.lidroid.xutils.view.annotation.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface OnLongClick {
	int[] value();
}
