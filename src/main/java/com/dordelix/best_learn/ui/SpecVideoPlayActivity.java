/*
 * Plays one video in a VideoView and, for users whose role code equals "4", times the viewing and
 * reports the minutes left. onCreate picks the source from intent extras, an Advertisement or a
 * SpecialVideo, wires the share and back buttons and the player listeners, then starts playback
 * under a loading message. When a "voiceTime" extra is present for such users, startVoiceTimer
 * records the start time, arms a java.util.Timer and posts a runnable on the shared Handler.
 * saveStudyTime, called from onPause and on the back key, turns elapsed time into remaining
 * minutes and sends them through ApiClient. onDestroy removes the runnable and cancels the timer.
 */
package com.dordelix.best_learn.ui;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.Advertisement;
import com.dordelix.best_learn.pojo.SpecialVideo;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.UserPrefs;

import java.io.File;
import java.util.Timer;

public class SpecVideoPlayActivity extends BaseActivity implements ResultCallback {
    // ====================
    // common
    // ====================
    Handler handler;
    // ====================
    // video
    // ====================
    VideoView videoView;
    /**
     * Set only from the "KEY_COURSE_AD" extra; when it is null the share button is hidden and the
     * intent's own URL extras are kept.
     */
    Advertisement advertisement;
    SpecialVideo specialVideo;
    int videoType;
    /**
     * Allowed minutes parsed from the "voiceTime" extra; it stays 0 when the timer is not started,
     * which also stops scheduleCountDown from arming.
     */
    int countDownMinutes = 0;
    int playedMinutes = 0;
    /**
     * Wall-clock millis taken when the timer starts; saveStudyTime measures elapsed minutes from
     * it.
     */
    long startTime = 0;

    // ====================
    // common
    // ====================
    private ImageView shareButton;
    private ImageView backButton;
    // ====================
    // api
    // ====================
    ApiClient apiClient;
    boolean isSpecialRole;
    int timeToCountDown = 0;
    Timer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_specvideoplay);
        handler = new Handler();
        advertisement = (Advertisement) getIntent().getSerializableExtra("KEY_COURSE_AD");
        shareButton = (ImageView) this.findViewById(R.id.btn_share);
        backButton = (ImageView) this.findViewById(R.id.btn_back);
        if (advertisement == null) {
            shareButton.setVisibility(View.GONE);
        }
        backButton.setVisibility(View.VISIBLE);
        shareButton.setOnClickListener(new SpecVideoShareClickListener(this));
        backButton.setOnClickListener(new SpecVideoBackClickListener(this));
        // ===================
        // api
        // ===================
        apiClient = new ApiClient(this);
        apiClient.addListener(this);
        User user = UserPrefs.loadUser(this);
        // isSpecialRole must be set before startVoiceTimer runs below, because it gates both the
        // timer and saveStudyTime.
        isSpecialRole = user.getRolecode().equals("4");
        // ===================
        // video
        // ===================
        String videoUrl = getIntent().getStringExtra("videoUrl");
        String videoAbsUrl = getIntent().getStringExtra("videoAbsoluteUrl");
        // Source precedence: a SpecialVideo (type 2) overrides an advertisement, which overrides
        // the plain "videoUrl" and "videoAbsoluteUrl" extras; in both overrides the two slots get
        // the same URL.
        if (advertisement != null) {
            videoUrl = advertisement.getVideoUrl();
            videoAbsUrl = advertisement.getVideoUrl();
        }
        if (getIntent() != null) {
            // A missing extra defaults to 2, so the SpecialVideo lookup runs unless a caller
            // passes another type.
            videoType = getIntent().getIntExtra("TYPE_PUBLIC_OR_GROWTH", 2);
            if (videoType == 2) {
                specialVideo = (SpecialVideo) getIntent().getSerializableExtra("KEY_GROWTH_TIME");
                if (specialVideo != null) {
                    videoUrl = specialVideo.getUrl();
                    videoAbsUrl = specialVideo.getUrl();
                }
            }
        }
        timeToCountDown = getIntent().getIntExtra("timeToCountDown", 0);
        startVoiceTimer();
        // videoView has to be looked up before setVideoSource and setVideoListeners, which both
        // dereference it.
        videoView = (VideoView) findViewById(R.id.specVideoVideoView);
        setVideoSource(videoUrl, videoAbsUrl);
        showLoading2();
        MediaController controller = new MediaController(this);
        videoView.setMediaController(controller);
        videoView.requestFocus();
        videoView.requestLayout();
        setVideoListeners();
        videoView.start();
    }

    public void setVideoSource(String url, String absUrl) {
        // A file at the external storage root plus url wins; otherwise absUrl is used, and if that
        // is null or empty no path is set at all.
        File localFile = new File(Environment.getExternalStorageDirectory() + "/" + url);
        if (localFile.exists()) {
            videoView.setVideoPath(Environment.getExternalStorageDirectory() + "/" + url);
        } else if (!TextUtils.isEmpty(absUrl)) {
            videoView.setVideoPath(absUrl);
        }
    }

    public void showLoading2() {
        showLoadingMessage(getResources().getString(R.string.tip_loading_please_wait));
    }

    public void startVoiceTimer() {
        String voiceTimeAllowed = getIntent().getStringExtra("voiceTime");
        if (voiceTimeAllowed != null && isSpecialRole) {
            // record start time
            startTime = System.currentTimeMillis();
            // Throws NumberFormatException if the extra is not a plain integer.
            countDownMinutes = Integer.parseInt(voiceTimeAllowed);
            scheduleCountDown();
            handler.post(timeRunnable);
        }
    }

    public void startPlayback() {
        dismissLoading();
        videoView.start();
    }

    public void setVideoListeners() {
        videoView.setOnPreparedListener(new SpecVideoPreparedListener(this));
        videoView.setOnErrorListener(new SpecVideoErrorListener(this));
        videoView.setOnCompletionListener(new SpecVideoCompletionListener(this));
    }

    private Runnable timeRunnable = new SpecVideoTimeoutRunnable(this);

    @Override
    protected void onPause() {
        super.onPause();
        saveStudyTime();
    }

    public void saveStudyTime() {
        if (isSpecialRole) {
            // Integer division truncates: 150000 ms elapsed gives 2 minutes, and 30000 ms gives 0.
            playedMinutes = (int) ((System.currentTimeMillis() - startTime) / 1000 / 60);
            User user = UserPrefs.loadUser(this);
            // A zero-minute session is charged as one minute, and a negative result is clamped to
            // 0 below. Example: countDownMinutes 10 with 2 played sends 8; with 0 played it sends
            // 9.
            int timeSaved = countDownMinutes - (playedMinutes == 0 ? 1 : playedMinutes);
            apiClient.loadTimeRecords(user.getUid(), 1, timeSaved < 0 ? 0 : timeSaved);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the posted runnable and the Timer task so neither fires after the activity is
        // gone.
        handler.removeCallbacks(timeRunnable);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press (no repeat) is handled: playback stops, the timer is
        // cancelled, time is reported and the activity finishes; every other key returns false.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            videoView.stopPlayback();
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            saveStudyTime();
            finish();
            return true;
        }
        return false;
    }

    public void scheduleCountDown() {
        if (countDownMinutes != 0) {
            countDownTimer = new Timer();
            // The delay is in milliseconds, so 5 minutes gives 300000 ms; the task runs once, on
            // the Timer's own thread.
            countDownTimer.schedule(new SpecVideoTimerTask(this), countDownMinutes * 60 * 1000);
        }
    }

    /**
     * Results from ApiClient, including the time report, are ignored here.
     */
    @Override
    public void onResult(String action, Object object, boolean success) {
    }
}
