/*
 * Full-screen splash page that opens the home screen either after INTER_LOOP_TIME milliseconds or
 * when the skip image is tapped, whichever comes first. A tap sets isCancel, which stops the
 * delayed handler message from opening the home screen a second time. onDestroy clears any message
 * still pending.
 */
package com.dordelix.best_learn.course_market;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.NavigationUtils;

/**
 * 启动页，延时或点击跳过后进入课程市场界面
 * 
 */
public class SplashActivity extends BaseActivity
{
    
    private static final String TAG = SplashActivity.class.getSimpleName();
    
    ImageView iv_guidance_skip;
    
    boolean isCancel = false;
    
    /**
     * Delay in milliseconds, three seconds, before the automatic jump.
     */
    public static final long INTER_LOOP_TIME = 3000;
    
    /**
     * 延时到达后跳转到课程市场界面（已点击跳过则不处理）
     */
    Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            if (!isCancel)
            {
                NavigationUtils.openHome(mContext);
                finish();
            }
        };
    };
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or Android throws; the fullscreen
        // flag hides the status bar.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        initView();
        initData();
    }
    
    /**
     * 初始化View
     */
    private void initView()
    {
        iv_guidance_skip = (ImageView) findViewById(R.id.iv_guidance_skip);
    }
    
    /**
     * 进行数据处理
     */
    private void initData()
    {
        iv_guidance_skip.setOnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                Log.i(TAG, "======>>>iv_guidance_skip onclick!!!");
                isCancel = true;
                NavigationUtils.openHome(mContext);
                finish();
            }
        });
        // handleMessage does not look at the message code, so any message sent to this handler
        // triggers the jump.
        mHandler.sendEmptyMessageDelayed(0x8888, INTER_LOOP_TIME);
    }

    @Override
    protected void onDestroy()
    {
        // Passing null removes every pending callback and message, so backing out within the three
        // seconds cannot open the home screen afterwards.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    
}
