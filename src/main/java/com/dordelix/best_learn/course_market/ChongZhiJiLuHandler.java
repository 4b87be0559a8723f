/*
 * Message handler bound to a ChongZhiJiLuActivity that ignores every message it receives, because
 * its switch on arg1 has only a default branch.
 */
package com.dordelix.best_learn.course_market;

import android.os.Handler;
import android.os.Message;

class ChongZhiJiLuHandler extends Handler {

    /**
     * The activity reference is stored here, but handleMessage does not read it.
     */
    final ChongZhiJiLuActivity activity;

    ChongZhiJiLuHandler(ChongZhiJiLuActivity activity) {
        this.activity = activity;
    }


    /**
     * @see android.os.Handler#handleMessage(android.os.Message)
     */
    @Override
    public void handleMessage(final Message msg) {
        switch (msg.arg1) {
            default:
                return;
        }
    }
}
