/*
 * Routes taps on the first four list entries; positions above three do nothing.
 */
package com.dordelix.best_learn.course_market;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dordelix.best_learn.ui.BrowserWebViewActivity;
import com.dordelix.best_learn.ui.YiLeYuanWebViewActivity;
import com.dordelix.best_learn.util.NavigationUtils;

class YiLeYuanItemClickListener implements AdapterView.OnItemClickListener {

    final YiLeYuanActivity activity;

    YiLeYuanItemClickListener(YiLeYuanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // For entry 0, a special-role user triggers a presenter lookup by their uid with the extra
        // argument 2; anyone else goes straight to YiLeYuanWebViewActivity.
        if (position == 0) {
            if (activity.isSpecialRole) {
                activity.presenter.queryByUid(activity.user.getUid(), 2);
            } else {
                Intent intent = new Intent(activity, YiLeYuanWebViewActivity.class);
                activity.startActivity(intent);
            }
        } else if (position == 1) {
            // For entry 1, a special-role user triggers a lookup by their inviter's uid converted
            // to a string; anyone else opens BrowserWebViewActivity with no extras.
            if (activity.isSpecialRole) {
                activity.presenter.queryByInviteUid(String.valueOf(activity.user.getInvite_uid()));
            } else {
                Intent intent = new Intent(activity, BrowserWebViewActivity.class);
                activity.startActivity(intent);
            }
        } else if (position == 2) {
            // Entries 2 and 3 open their pages for every user, whatever the role.
            NavigationUtils.openExpertLecture(activity.getContext());
        } else if (position == 3) {
            NavigationUtils.openMusicWorld(activity.getContext());
        }
    }

}
