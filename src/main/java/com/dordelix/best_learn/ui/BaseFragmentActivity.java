/*
 * Hosts fragment screens under a shared title bar. onCreate sets the common layout and injects the
 * views. initTabs then whitens the bar and content area and keeps only the first of four title-bar
 * radio buttons, labelled with the apply-record title. Lifecycle callbacks after onCreate are
 * forwarded to StarApplication. The title bar's back button calls popOrFinish, which either pops
 * the fragment back stack or closes the activity.
 */
package com.dordelix.best_learn.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.StarApplication;

import java.util.List;

public class BaseFragmentActivity extends FragmentActivity {
    protected StarApplication app;
    
    @ViewInject(R.id.title_bar_lay) 
    private LinearLayout titleBar;
    @ViewInject(R.id.comm_fragment_content_lay)
    private RelativeLayout contentLayout;
    
    private RadioButton rbFirst;
    private RadioButton rbSecond;
    private RadioButton rbThird;
    private RadioButton rbFourth;
    
    public int tabIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comm_fragment_content);
        // Injection must come before initTabs, which reads titleBar and contentLayout as filled in
        // here.
        ViewUtils.inject(this);
        
        initTabs();
        
        // Assigned after initTabs, so initTabs or an override of it cannot use app yet.
        app = (StarApplication) getApplication();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        app.onActivitySaveInstanceState(this, outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        app.onActivityStarted(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        app.onActivityResumed(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        app.onActivityPaused(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        app.onActivityStopped(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        app.onActivityDestroyed(this);
    }
    
    public void initTabs() {
        titleBar.setBackgroundColor(getResources().getColor(R.color.white));
        contentLayout.setBackgroundColor(getResources().getColor(R.color.white));
        // 初始化标题栏右侧按钮
        View rightTitleBarBtnLayout = findViewById(R.id.right_title_bar_btn_lay);
        rbFirst = (RadioButton) rightTitleBarBtnLayout.findViewById(R.id.RadioButton1);
        rbSecond = (RadioButton) rightTitleBarBtnLayout.findViewById(R.id.RadioButton2);
        rbThird = (RadioButton) rightTitleBarBtnLayout.findViewById(R.id.RadioButton3);
        rbFourth = (RadioButton) rightTitleBarBtnLayout.findViewById(R.id.RadioButton4);
        
        // 只显示第一个按钮
        rbFirst.setText(getResources().getString(R.string.title_sc_apply_record));

        rbSecond.setVisibility(View.GONE);
        rbThird.setVisibility(View.GONE);
        rbFourth.setVisibility(View.GONE);
    }
    
    @OnClick({R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.back:
            popOrFinish();
            break;
        default:
            break;
        }
    }
    
    /**
     * Closes the activity when at most one fragment is held, when the last fragment in the
     * manager's list is null, or when its tag equals this activity's simple class name. Otherwise
     * it pops one back-stack entry. For example, with two fragments whose last is tagged "Detail"
     * in an activity named "HostActivity", back pops to the first.
     */
    public void popOrFinish() {
        List<Fragment> fs = getSupportFragmentManager().getFragments();
        if (fs.size() <= 1) {
            finish();
            return;
        }
        // The last entry of getFragments is treated as the one on top.
        Fragment f = fs.get(fs.size() - 1);
        if (f == null) {
            finish();
        } else if (f.getTag() != null && f.getTag().equals(this.getClass().getSimpleName())) {
            finish();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }
}
