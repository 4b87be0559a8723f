/*
 * Plays one video chosen by the launching intent, binds the on-screen controls and gives each
 * event to a small listener class. Each listener calls back into the package-visible fields and
 * methods here. Remote videos start at once and begin a 500 ms progress loop that ProgressHandler
 * runs with message 1. Local paths load but wait for the play button. Vertical swipes on the video
 * go through adjustBrightness and adjustVolume, which drive the overlay in progressLayout. The
 * orientation button relies on onConfigurationChanged to resize the video and switch the
 * full-screen flags.
 */
package com.dordelix.best_learn.widget.videoplay;

import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.SpecialVideo;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.DensityUtil;

public class MainActivityVideoPlay extends BaseActivity {

    // Domain fields
    SpecialVideo video;
    String videoUrl;
    String videoAbsoluteUrl;
    /**
     * Filled from a boolean extra, so it is never null and unboxing it in onCreate can't fail.
     */
    Boolean isLocal;

    // View fields - package-visible for inner classes
    VideoView videoView;
    private LinearLayout controllerBar;
    TextView currentTimeText;
    TextView totalTimeText;
    SeekBar positionSeekBar;
    private SeekBar volumeSeekBar;
    private RelativeLayout videoLayout;
    ImageView pauseImage;
    private ImageView changeScreenImage;
    private ImageView volumeImage;
    private ImageView operationBackground;
    private ImageView operationPercent;
    FrameLayout progressLayout;

    // State fields
    int screenWidth;
    private int screenHeight;
    AudioManager audioManager;
    /**
     * Overwritten from the window attributes on every adjustBrightness call, so it carries nothing
     * between calls.
     */
    private float brightness;
    /**
     * The fraction of a volume step carried from one swipe move to the next; see adjustVolume.
     */
    private float volumeSwipe;
    /**
     * OrientationClickListener reads this to request the opposite orientation. Only
     * onConfigurationChanged sets it.
     */
    boolean isLandscape = false;

    // Gesture fields
    boolean isVerticalScroll = false;
    /**
     * The distance in touch pixels from the touch-down point that an axis must pass before it
     * decides the swipe direction.
     */
    int scrollThreshold = 54;
    /**
     * The position of the previous touch event, so each move gives only the step since the last
     * one.
     */
    float downX = 0;
    float downY = 0;

    // Handler
    Handler progressHandler = new ProgressHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_video);
        videoUrl = getIntent().getStringExtra("videoUrl");
        videoAbsoluteUrl = getIntent().getStringExtra("videoAbsoluteUrl");
        isLocal = getIntent().getBooleanExtra("IsLoacd", false);

        // A SpecialVideo passed under this key overrides both URL extras.
        video = (SpecialVideo) getIntent().getSerializableExtra(
                "KEY_GROWTH_TIME");
        if (video != null) {
            videoUrl = video.getUrl();
            videoAbsoluteUrl = video.getUrl();
        }

        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        bindViews();
        // This registers PlayIconResetListener for completion. For remote videos,
        // setupVideoListeners later replaces it, because a VideoView keeps only one completion
        // listener. So a remote video closes the screen when it ends, and a local one only resets
        // the icon.
        setupControllerListeners();

        // A local path is only loaded here. Playback and the progress loop wait until
        // PlayPauseClickListener starts them.
        if (isLocal) {
            videoView.setVideoPath(videoUrl);
        } else {
            videoView.setVideoURI(Uri.parse(videoUrl));
            setupVideoListeners();
            videoView.start();
            // Starts the progress loop. ProgressHandler re-posts message 1 every 500 ms until it
            // is removed.
            progressHandler.sendEmptyMessage(1);
        }
    }

    /**
     * Must run after setupControllerListeners, or the icon-reset completion listener would replace
     * the one that closes the screen.
     */
    public void setupVideoListeners() {
        videoView.setOnPreparedListener(new VideoPreparedListener(this));
        videoView.setOnErrorListener(new VideoErrorListener(this));
        videoView.setOnCompletionListener(new VideoCompletionListener(this));
    }

    /**
     * Remote playback has begun, so the button now offers pause.
     */
    void handlePrepared() {
        pauseImage.setImageResource(R.drawable.video_stop_style);
    }

    private void bindViews() {
        videoView = (VideoView) findViewById(R.id.videoView);
        controllerBar = (LinearLayout) findViewById(R.id.controllerBar);
        currentTimeText = (TextView) findViewById(R.id.current_time_tv);
        totalTimeText = (TextView) findViewById(R.id.total_time_tv);
        positionSeekBar = (SeekBar) findViewById(R.id.pos_seekBar);
        volumeSeekBar = (SeekBar) findViewById(R.id.volume_seek);
        pauseImage = (ImageView) findViewById(R.id.pause_img);
        changeScreenImage = (ImageView) findViewById(R.id.change_screen);
        videoLayout = (RelativeLayout) findViewById(R.id.videoLayout);
        volumeImage = (ImageView) findViewById(R.id.volume_img);
        operationBackground = (ImageView) findViewById(R.id.operation_bg);
        operationPercent = (ImageView) findViewById(R.id.operation_percent);
        progressLayout = (FrameLayout) findViewById(R.id.progress_layout);
        // Measured once here. The swipe maths in adjustVolume, adjustBrightness and
        // VideoTouchListener use these sizes.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        int maxVolume = audioManager
                .getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int curVolume = audioManager
                .getStreamVolume(AudioManager.STREAM_MUSIC);
        // The bar's range equals the music stream's own step count, so each progress value is one
        // volume level.
        volumeSeekBar.setMax(maxVolume);
        volumeSeekBar.setProgress(curVolume);
    }

    private void setupControllerListeners() {
        pauseImage.setOnClickListener(new PlayPauseClickListener(this));
        videoView.setOnCompletionListener(new PlayIconResetListener(this));
        positionSeekBar.setOnSeekBarChangeListener(new PositionSeekListener(this));
        volumeSeekBar.setOnSeekBarChangeListener(new VolumeSeekListener(this));
        changeScreenImage.setOnClickListener(new OrientationClickListener(this));
        videoView.setOnTouchListener(new VideoTouchListener(this));
    }

    /**
     * deltaY is positive for an upward swipe. The result is clamped to 0..max, written to the
     * music stream and the volume bar, and shown in the overlay.
     */
    public void adjustVolume(float deltaY) {
        int maxVolume = audioManager
                .getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int curVolume = audioManager
                .getStreamVolume(AudioManager.STREAM_MUSIC);
        // A swipe of one third of the screen height spans the full range. For example, height
        // 1920, max 15 and delta 128 give 128/1920*15*3 = +3. The part of a step left over is kept
        // for the next move, so the small deltas of a slow swipe add up.
        volumeSwipe += deltaY / screenHeight * maxVolume * 3;
        int newVolume = (int) volumeSwipe + curVolume;
        // The (int) cast cuts toward zero. A negative total such as -2.7 applies -2 and leaves
        // -0.7 for the next move.
        volumeSwipe -= (int) volumeSwipe;
        if (newVolume < 0) {
            newVolume = 0;
        }
        if (newVolume > maxVolume) {
            newVolume = maxVolume;
        }

        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, 0);
        volumeSeekBar.setProgress(newVolume);
        if (progressLayout.getVisibility() == View.GONE) {
            progressLayout.setVisibility(View.VISIBLE);
        }
        operationBackground.setImageResource(R.drawable.video_voice_bg);
        LayoutParams layoutParams = operationPercent.getLayoutParams();
        // The overlay bar width is the volume's share of the dip2px value for 94. At 3 of 15 it is
        // one fifth of that width.
        layoutParams.width = (int) ((float) newVolume * DensityUtil
                .dip2px(this, (float) 94) / maxVolume);
        operationPercent.setLayoutParams(layoutParams);
    }

    /**
     * A swipe the full screen height moves brightness by 1.0. For example, height 1920 and delta
     * 192 add 0.1. Only this window's brightness changes, not the system setting.
     */
    public void adjustBrightness(float deltaY) {
        WindowManager.LayoutParams lpa = getWindow().getAttributes();
        // screenBrightness is negative when the window doesn't override brightness, so the first
        // adjustment starts from the system brightness.
        brightness = lpa.screenBrightness;
        if (brightness < 0) {
            // The system setting runs from 0 to 255, so dividing by 255f maps it onto the window's
            // 0..1 scale. 255 is used if the setting can't be read.
            brightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255) / 255f;
        }
        Log.d("mBrightness", brightness + "");
        brightness += deltaY / screenHeight;
        if (brightness > 1.0f) {
            brightness = 1.0f;
        }
        if (brightness < 0.01f) {
            brightness = 0.01f;
        }
        lpa.screenBrightness = brightness;
        getWindow().setAttributes(lpa);
        if (progressLayout.getVisibility() == View.GONE) {
            progressLayout.setVisibility(View.VISIBLE);
        }
        operationBackground.setImageResource(R.drawable.video_brightness_bg);
        LayoutParams layoutParams = operationPercent.getLayoutParams();
        // The overlay bar width scales directly with brightness, so 0.5 gives half the dip2px
        // value for 94.
        layoutParams.width = (int) (DensityUtil
                .dip2px(this, (float) 94) * brightness);
        operationPercent.setLayoutParams(layoutParams);
    }

    /**
     * time is in milliseconds and is cut to whole seconds. 3725000 gives 01:02:05. 65000 gives
     * 01:05, because the hour field is dropped when it is zero.
     */
    void formatTime(TextView textView, int time) {
        int totalSeconds = time / 1000;
        int hours = totalSeconds / 3600;
        int minute = (totalSeconds % 3600) / 60;
        int second = totalSeconds % 60;
        String currentTime;
        if (hours != 0) {
            currentTime = String.format("%02d:%02d:%02d", hours, minute,
                    second);
        } else {
            currentTime = String.format("%02d:%02d", minute, second);
        }
        textView.setText(currentTime);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape: the video takes the full width and its own height, the volume controls
            // show, and the window goes full screen.
            setVideoSize(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            volumeSeekBar.setVisibility(View.VISIBLE);
            volumeImage.setVisibility(View.VISIBLE);
            isLandscape = true;
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            // Portrait: the video and its container fill the parent, the volume controls are
            // hidden, and full screen is turned off.
            setVideoSize(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            volumeSeekBar.setVisibility(View.GONE);
            volumeImage.setVisibility(View.GONE);
            isLandscape = false;
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }
    }

    /**
     * Both the VideoView and its RelativeLayout container get the same width and height.
     */
    private void setVideoSize(int width, int height) {
        LayoutParams layoutParams = videoView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        videoView.setLayoutParams(layoutParams);
        LayoutParams video_ll_Params = videoLayout.getLayoutParams();
        video_ll_Params.width = width;
        video_ll_Params.height = height;
        videoLayout.setLayoutParams(video_ll_Params);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Drops the pending tick. This ends the progress loop until something sends message 1
        // again.
        progressHandler.removeMessages(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
