/*
 * Result callback for one menu row's label: a topic with a non-empty title sets the label's text
 * and makes it open that topic, and anything else hides the label.
 */
package com.dordelix.best_learn.adapter;

import android.view.View;
import android.widget.TextView;

import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.YoungActivity;

class TopicTitleCallback implements ResultCallback {
    final private TextView titleView;

    final MainMenuAdapter adapter;

    TopicTitleCallback(MainMenuAdapter a, TextView tv) {
        adapter = a;
        titleView = tv;
    }

    @Override
    public void onResult(String key, Object object, boolean success) {
        @SuppressWarnings("unchecked")
        ResponseMsg<YoungActivity> responseMsg = (ResponseMsg<YoungActivity>) object;
        YoungActivity topic = responseMsg.getT();
        if (null != topic) {
            if (topic.getTopicTitle() == null || topic.getTopicTitle().equals("")) {
                titleView.setVisibility(View.GONE);
            } else {
                // Visibility is left unchanged here, so the label stays as getView set it.
                titleView.setText(topic.getTopicTitle() == null ? "" : topic.getTopicTitle());
                titleView.setOnClickListener(new TopicClickListener(this, topic));
            }
        } else {
            titleView.setVisibility(View.GONE);
        }
    }
}
