/*
 * Share-button listener that opens a share dialog for the current advertised video through
 * ShareUtils.showShareWithComment, passing its name and a share link built from its id.
 */
package com.dordelix.best_learn.ui;

import android.view.View;

import com.dordelix.best_learn.util.ShareUtils;

class SpecVideoShareClickListener implements View.OnClickListener {
    final SpecVideoPlayActivity owner;
    SpecVideoShareClickListener(SpecVideoPlayActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Without an advertisement there is no name or id to share, so the click does nothing.
        if (owner.advertisement != null) {
            // The {id} placeholder is replaced with the advertisement id. For example, id 42 ends
            // the link with "id=42".
            ShareUtils.showShareWithComment(owner.context, "视频推荐", owner.advertisement.getName(), "http://client.learnapp.example/ws/share.do?action=shareGoodLesson&id={id}".replace("{id}", String.valueOf(owner.advertisement.getId())), "视频推荐");
        }
    }
}
