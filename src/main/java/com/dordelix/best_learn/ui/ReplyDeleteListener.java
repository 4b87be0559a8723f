/*
 * Click handler on a reply row. It lowers the shared MineFragment.commentCount by one, or holds it
 * at zero when it is below 1. It then opens the message detail screen for the reply's comment id
 * and reply id, using the adapter's context.
 */
package com.dordelix.best_learn.ui;

import android.view.View;

import com.dordelix.best_learn.course_market.MineFragment;
import com.dordelix.best_learn.pojo.CommentReply;
import com.dordelix.best_learn.util.NavigationUtils;

class ReplyDeleteListener implements View.OnClickListener {
    ReplyDeleteListener(MessageListActivity.ReplyListAdapter adapter, CommentReply commentReply) {
        holder = adapter;
        reply = commentReply;
    }

    public void onClick(View view) {
        if (MineFragment.commentCount >= 1) {
            --MineFragment.commentCount;
        } else {
            MineFragment.commentCount = 0;
        }

        NavigationUtils.openMessageDetail(holder.context, reply.getCommentId(), reply.getId());
    }

    final MessageListActivity.ReplyListAdapter holder;
    private final CommentReply reply;
}
