// Stand-in replacement for xUtils 2's ViewUtils, written from this app's callers: inject(Activity)
// and inject(Object, View) bind the @ViewInject fields and @OnClick, @OnLongClick and
// @OnItemClick methods that the handler's class and its app superclasses declare (a subclass's
// binding last), by reflection. A view id that is not found is skipped.
package com.lidroid.xutils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.lidroid.xutils.view.annotation.event.OnLongClick;

public class ViewUtils {

	private ViewUtils() {
	}

	public static void inject(Activity activity) {
		inject(activity, activity, null);
	}

	public static void inject(Object handler, View view) {
		inject(handler, null, view);
	}

	private static void inject(Object handler, Activity activity, View root) {
		inject(handler, handler.getClass(), activity, root);
	}

	private static void inject(Object handler, Class<?> type, Activity activity, View root) {
		if (type == null || type.getName().startsWith("android.") || type.getName().startsWith("java.")) {
			return;
		}
		inject(handler, type.getSuperclass(), activity, root);
		for (Field field : type.getDeclaredFields()) {
			ViewInject inject = field.getAnnotation(ViewInject.class);
			if (inject == null) {
				continue;
			}
			View view = find(activity, root, inject.value());
			if (view == null) {
				continue;
			}
			try {
				field.setAccessible(true);
				field.set(handler, view);
			} catch (Exception e) {
				Log.e("ViewUtils", "cannot inject " + field, e);
			}
		}
		// Only @OnClick, @OnLongClick and @OnItemClick methods are bound here. xUtils 2 also
		// handles @ResInject fields and other event annotations such as @OnItemLongClick, which
		// this stub ignores.
		for (final Method method : type.getDeclaredMethods()) {
			OnClick onClick = method.getAnnotation(OnClick.class);
			OnLongClick onLongClick = method.getAnnotation(OnLongClick.class);
			OnItemClick onItemClick = method.getAnnotation(OnItemClick.class);
			if (onClick == null && onLongClick == null && onItemClick == null) {
				continue;
			}
			method.setAccessible(true);
			if (onClick != null) {
				for (int id : onClick.value()) {
					View view = find(activity, root, id);
					if (view != null) {
						view.setOnClickListener(v -> invoke(method, handler, v));
					}
				}
			}
			if (onLongClick != null) {
				for (int id : onLongClick.value()) {
					View view = find(activity, root, id);
					if (view != null) {
						// A void handler counts as having consumed the long click.
						view.setOnLongClickListener(v -> {
							Object handled = invoke(method, handler, v);
							return !(handled instanceof Boolean) || (Boolean) handled;
						});
					}
				}
			}
			if (onItemClick != null) {
				for (int id : onItemClick.value()) {
					View view = find(activity, root, id);
					if (view instanceof AdapterView) {
						((AdapterView<?>) view).setOnItemClickListener(
								(parent, v, position, rowId) -> invoke(method, handler, parent, v, position, rowId));
					}
				}
			}
		}
	}

	private static View find(Activity activity, View root, int id) {
		return activity != null ? activity.findViewById(id) : root.findViewById(id);
	}

	private static Object invoke(Method method, Object handler, Object... args) {
		try {
			return method.invoke(handler, args);
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			if (cause instanceof RuntimeException) {
				throw (RuntimeException) cause;
			}
			if (cause instanceof Error) {
				throw (Error) cause;
			}
			throw new RuntimeException(cause);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
}
