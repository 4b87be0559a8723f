/*
 * Takes Bitmap messages and shows each one in one of the comment detail screen's six image views,
 * chosen by message.arg1 from 1 to 6. For example, arg1 = 2 puts the bitmap in ivProblem1. Any
 * other index changes no view. message.obj is cast to Bitmap, so it must hold one or be null.
 */
package com.dordelix.best_learn.ui;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class NightCommentImageHandler extends Handler {
    NightCommentImageHandler(NightCourseCommentDetailActivity commentDetailActivity) {
        activity = commentDetailActivity;
    }

    public void handleMessage(Message message) {

        int imageIndex = message.arg1;

        Bitmap bitmap = (Bitmap) message.obj;
        if (imageIndex == 1) {
            activity.ivGraphic.setImageBitmap(bitmap);
        } else if (imageIndex == 2) {
            activity.ivProblem1.setImageBitmap(bitmap);
        } else if (imageIndex == 3) {
            activity.ivProblem2.setImageBitmap(bitmap);
        } else if (imageIndex == 4) {
            activity.ivGraphic1.setImageBitmap(bitmap);
        } else if (imageIndex == 5) {
            activity.ivGraphic2.setImageBitmap(bitmap);
        } else if (imageIndex == 6) {
            activity.ivGraphic3.setImageBitmap(bitmap);
        }
        super.handleMessage(message);
    }

    final NightCourseCommentDetailActivity activity;
}
