package com.dordelix.best_learn.course_market;


import android.view.View;
import android.view.ViewGroup;


import com.dordelix.best_learn.AppTest;

/** Waits on what the screens show, since the server's answers come back on other threads. */
abstract class RowWaits extends AppTest {

	/** The list's row at the index, once the list has laid it out. */
	View row(ViewGroup list, int index) {
		await(() -> list.getChildAt(index) != null);
		return list.getChildAt(index);
	}

}
