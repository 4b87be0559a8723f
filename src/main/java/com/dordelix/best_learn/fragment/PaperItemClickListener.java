/*
 * Opens the web screen for a tapped exam paper, passing its name, id, contest type and a fixed
 * code. It waits for a result under request code 11111, which ExamPaperListFragment uses to
 * reload.
 */
package com.dordelix.best_learn.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dordelix.best_learn.ui.WebViewActivity;

class PaperItemClickListener implements AdapterView.OnItemClickListener {
    final ExamPaperListFragment owner;

    PaperItemClickListener(ExamPaperListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.putExtra("isCreate", true);
        // Positions are shifted down by one, so row 1 reads paperList element 0.
        intent.putExtra("title", owner.paperList.get(position - 1).getName());
        intent.putExtra("code", "XXDD_FDGG_ZSJS");
        intent.putExtra("KEY_CONTEST_TYPE", owner.contestType);
        intent.putExtra("id", owner.paperList.get(position - 1).getId());
        intent.setClass(owner.getAttachedContext(), WebViewActivity.class);
        owner.startActivityForResult(intent, 11111);
    }
}
