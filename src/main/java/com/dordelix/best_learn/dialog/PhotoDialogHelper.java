/*
 * Static helpers that build AlertDialogs offering two choices and a cancel entry for photos or
 * videos, plus a video picker. Each dialog is created, shown, and only then given its custom
 * layout, animation-styled window and width. The click listeners receive the activity and the
 * dialog.
 */
package com.dordelix.best_learn.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dordelix.best_learn.R;

public class PhotoDialogHelper {
    public static String photoPath;

    public static void showChoosePhotoDialog(Activity activity) {
        View layout = activity.getLayoutInflater().inflate(R.layout.choicephoto_dialog, null);
        TextView cameraView = (TextView) layout.findViewById(R.id.radio1);
        TextView albumView = (TextView) layout.findViewById(R.id.radio2);
        TextView cancelView = (TextView) layout.findViewById(R.id.tv_cancel);
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        cameraView.setOnClickListener(new LoginConfirmClickListener(activity, dialog));
        albumView.setOnClickListener(new DismissClickListener(activity, dialog));
        cancelView.setOnClickListener(new AlertDialogDismissListener(dialog));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.PopupAnimation);
        dialog.show();
        // Set after show because an AlertDialog installs its own content when it is first shown,
        // which would replace a layout set earlier.
        dialog.getWindow().setContentView(layout);
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The width is 87% of the display width, truncated: a 1080-pixel-wide display gives 939.6,
        // so 939 pixels.
        attributes.width = (int) (((double) defaultDisplay.getWidth()) * 0.87d);
        // window and dialog.getWindow() are the same window. The attributes are applied after show
        // so they override the theme's width.
        dialog.getWindow().setAttributes(attributes);
    }

    public static void showSelectVideoDialog(Activity activity, int requestCode) {
    	LayoutInflater inflater = activity.getLayoutInflater();
    	View layout = inflater.inflate(R.layout.select_update_video_dialog,null);
    	TextView rec_video = (TextView) layout.findViewById(R.id.radio1);
    	TextView sel_video = (TextView) layout.findViewById(R.id.radio2);
    	TextView tv_cancel = (TextView) layout.findViewById(R.id.tv_cancel);
    	AlertDialog dialog = new AlertDialog.Builder(activity).create();
        rec_video.setOnClickListener(new StartCameraClickListener(activity, requestCode, dialog));
        sel_video.setOnClickListener(new ActivityActionClickListener(activity, dialog));
        tv_cancel.setOnClickListener(new AlertDismissListener(dialog));
        
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.DialogAnimation);
        dialog.show();
        dialog.getWindow().setContentView(layout);
        // Anchored to the bottom edge, at full display width.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = defaultDisplay.getWidth() * 1;
        dialog.getWindow().setAttributes(attributes);
    }
    
    /**
     * Opens a content chooser limited to video MIME types; the result arrives in the activity's
     * onActivityResult under request code 1227, which the activity has to match.
     */
    static void pickVideo(Activity activity) {
        Intent intent = new Intent();
        intent.setType("video/*");
        intent.setAction("android.intent.action.GET_CONTENT");
        activity.startActivityForResult(intent, 1227);
    }
}
