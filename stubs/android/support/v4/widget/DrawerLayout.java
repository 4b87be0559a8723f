// Stand-in replacement for the support library's DrawerLayout (absent from the support-v4 r7 jar),
// written from this app's callers: a FrameLayout whose children with a left or right layout_gravity
// are drawers, hidden when added until openDrawer shows them. A touch outside an open drawer closes it. The
// DrawerListener hears of each drawer opened or closed. There is no swipe gesture, so the lock mode
// changes nothing.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {
	public static final int LOCK_MODE_UNLOCKED = 0;

	public interface DrawerListener {
		void onDrawerSlide(View drawerView, float slideOffset);

		void onDrawerOpened(View drawerView);

		void onDrawerClosed(View drawerView);

		void onDrawerStateChanged(int newState);
	}

	private DrawerListener listener;

	public DrawerLayout(Context context) {
		super(context);
	}

	public DrawerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onViewAdded(View child) {
		super.onViewAdded(child);
		if (edge(child) != 0) {
			child.setVisibility(GONE);
		}
	}

	public void setDrawerListener(DrawerListener listener) {
		this.listener = listener;
	}

	public void setDrawerLockMode(int lockMode) {
	}

	public void openDrawer(int gravity) {
		View drawer = findDrawer(gravity);
		if (drawer != null && drawer.getVisibility() != VISIBLE) {
			drawer.setVisibility(VISIBLE);
			if (listener != null) {
				listener.onDrawerSlide(drawer, 1f);
				listener.onDrawerOpened(drawer);
			}
		}
	}

	public void closeDrawer(int gravity) {
		close(findDrawer(gravity));
	}

	public void closeDrawers() {
		for (int i = 0; i < getChildCount(); i++) {
			if (edge(getChildAt(i)) != 0) {
				close(getChildAt(i));
			}
		}
	}

	public boolean isDrawerOpen(int gravity) {
		View drawer = findDrawer(gravity);
		return drawer != null && drawer.getVisibility() == VISIBLE;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				if (edge(child) != 0 && child.getVisibility() == VISIBLE
						&& (event.getX() < child.getLeft() || event.getX() >= child.getRight())) {
					closeDrawers();
					return true;
				}
			}
		}
		return super.onInterceptTouchEvent(event);
	}

	private void close(View drawer) {
		if (drawer != null && drawer.getVisibility() == VISIBLE) {
			drawer.setVisibility(GONE);
			if (listener != null) {
				listener.onDrawerSlide(drawer, 0f);
				listener.onDrawerClosed(drawer);
			}
		}
	}

	private View findDrawer(int gravity) {
		int wanted = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
		for (int i = 0; i < getChildCount(); i++) {
			if (edge(getChildAt(i)) == wanted) {
				return getChildAt(i);
			}
		}
		return null;
	}

	/** Gravity.LEFT or Gravity.RIGHT for a drawer, 0 for content. */
	private int edge(View child) {
		int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
		if (gravity == LayoutParams.UNSPECIFIED_GRAVITY) {
			return 0;
		}
		int horizontal = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
		return horizontal == Gravity.LEFT || horizontal == Gravity.RIGHT ? horizontal : 0;
	}
}
