/*
 * Opens WebViewActivity for one topic with a fixed code plus the topic and paper ids, starting it
 * from the context of the menu adapter, reached through the TopicTitleCallback.
 */
package com.dordelix.best_learn.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.dordelix.best_learn.pojo.YoungActivity;
import com.dordelix.best_learn.ui.WebViewActivity;

class TopicClickListener implements View.OnClickListener {
    final TopicTitleCallback parent;
    private final YoungActivity topic;

    TopicClickListener(TopicTitleCallback p, YoungActivity t) {
        parent = p;
        topic = t;
    }

    @Override
    public void onClick(View v) {
        Log.i(MainMenuAdapter.TAG, "tv_float_win_right======>>>点击");
        Intent i = new Intent(parent.adapter.context, WebViewActivity.class);
        i.putExtra("code", "XXDD_NEW_ACTIVITY");
        i.putExtra("topicid", topic.getTopicId());
        i.putExtra("paperId", topic.getPaperId());
        parent.adapter.context.startActivity(i);
    }
}
