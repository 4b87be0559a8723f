/*
 * Thread that, once started, plays the audio at the given url through AudioPlayer. Any exception
 * is printed and swallowed, so the thread just ends.
 */
package com.dordelix.best_learn.ui;

import com.dordelix.best_learn.util.AudioPlayer;

class SubmitThread extends Thread {

    final WebViewActivity.JsBridge activity;
    private final String url;

    SubmitThread(WebViewActivity.JsBridge activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            AudioPlayer.play(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
