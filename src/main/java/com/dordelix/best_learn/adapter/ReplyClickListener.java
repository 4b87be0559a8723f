/*
 * Opens the reply dialog for one comment row, passing along that row's reply view and icon so a
 * saved reply can update them.
 */
package com.dordelix.best_learn.adapter;

import android.view.View;

class ReplyClickListener implements View.OnClickListener {
    private final String reply;
    private final CourseCommentAdapter.CourseCommentViewHolder holder;
    private final int position;
    final CourseCommentAdapter owner;

    ReplyClickListener(CourseCommentAdapter owner, CourseCommentAdapter.CourseCommentViewHolder holder, String reply, int position) {
        this.owner = owner;
        this.holder = holder;
        this.reply = reply;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The comment's id, read from the list at tap time, goes in the dialog's position
        // argument, and from there to the save request.
        owner.showReplyDialog(owner.activity, holder.replyText, holder.commentIcon, reply,
                owner.comments.get(position).getId());
    }
}
