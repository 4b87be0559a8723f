/*
 * Opens the tapped exam paper in WebViewActivity with its name, id, a fixed code and the
 * activity's paperType, and expects a result under request code 0x2B67.
 */
package com.dordelix.best_learn.course_market;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dordelix.best_learn.pojo.ExamPaper;
import com.dordelix.best_learn.ui.WebViewActivity;

class ExamPaperItemClickListener implements AdapterView.OnItemClickListener {

	final SanHaoJingSaiListActivity activity;

	ExamPaperItemClickListener(SanHaoJingSaiListActivity context) {
		this.activity = context;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView,
			View view, int position, long id) {
		Intent intent = new Intent();
		// List positions are one ahead of examPapers indexes, so tapping row 3 reads
		// examPapers.get(2).
		ExamPaper examPaper = this.activity.examPapers
				.get(position - 1);
		intent.putExtra("isCreate", true);
		intent.putExtra("title", examPaper.getName());
		intent.putExtra("code", "XXDD_FDGG_ZSJS");
		intent.putExtra("KEY_CONTEST_TYPE", activity.paperType);

		intent.putExtra("id", examPaper.getId());
		intent.setClass(activity.getContext(), WebViewActivity.class);
		activity.startActivityForResult(intent, 0x2B67);
	}
}
