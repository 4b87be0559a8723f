/*
 * Shows the target's view on message code 0 and hides it on code 1; other codes are ignored.
 */
package com.dordelix.best_learn.widget;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class VisibilityHandler extends Handler{
    final VisibilityTarget target;
    
    VisibilityHandler(VisibilityTarget target){
        super();
        this.target = target;
    }
    
    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
        case 0:
            target.view.setVisibility(View.VISIBLE);
            break;
        case 1:
            // Drops queued code-0 messages first, so a delayed show cannot undo this hide.
            target.handler.removeMessages(0);
            target.view.setVisibility(View.INVISIBLE);
            break;
        }
    }
}
