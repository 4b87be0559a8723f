/*
 * Shows evaluation statistics for one appointment in three swipeable tabs. The appointment id
 * comes from the "id" extra. initViews shows a loading dialog and requests the statistics.
 * onResult closes the dialog, copies the three lists out of the result map into fields, and only
 * then builds the pager. The pager's adapter creates one fragment per tab from those fields, so
 * the tabs appear only after a successful result and stay hidden when the request fails.
 */
package com.dordelix.best_learn.course_market;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.dordelix.best_learn.BaseFragment;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.fragment.GoodHabitCardFragment;
import com.dordelix.best_learn.fragment.GoodHabitFragment;
import com.dordelix.best_learn.fragment.SimpleGoodHabitFragment;
import com.dordelix.best_learn.pojo.ThreeGoodElementStatistics;
import com.dordelix.best_learn.viewpagerindicator.TabPageIndicator;
import com.dordelix.best_learn.widget.LoadingDialogHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * class_name: ThreeGoodEvaluateActivity
 * describe: 三好评价总结页
 */
public class ThreeGoodEvaluateActivity extends FragmentActivity implements ResultCallback {

    private static final String[] TAB_TITLES = new String[]{"好习惯", "好成绩", "好素养"};

    public static boolean sDataLoaded = false;

    TabPageIndicator tabIndicator;
    ViewPager viewPager;
    EvaluatePagerAdapter pagerAdapter;

    TextView titleView;
    TextView rightText;
    ImageButton backButton;

    /**
     * Falls back to 0 when the intent has no "id" extra.
     */
    int appointId;

    /**
     * Non-null exactly while a dialog is showing; showLoading and hideLoading use this null state
     * as their flag.
     */
    Dialog loadingDialog;

    ApiClient dataLoader;
    /**
     * Each list stays null when the server returns an empty list for its key, and the fragment for
     * that tab then receives null.
     */
    List<ThreeGoodElementStatistics> goodHabitStats;
    List<ThreeGoodElementStatistics> goodResultStats;
    List<ThreeGoodElementStatistics> goodAttainmentStats;

    public List<Fragment> fragments = new ArrayList<Fragment>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_threegood_evaluate);
        ViewUtils.inject(this);

        initViews();
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        backButton = (ImageButton) findViewById(R.id.btn_left);
        rightText = (TextView) findViewById(R.id.tv_right);
        rightText.setText("总结");

        rightText.setVisibility(View.VISIBLE);
        titleView.setText("三好评价");
        appointId = getIntent().getIntExtra("id", 0);
        // The click listeners are constructed with this activity.
        backButton.setOnClickListener(new EvaluateCloseClickListener(this));
        rightText.setOnClickListener(new EvaluateShareClickListener(this));

        dataLoader = new ApiClient(this);
        dataLoader.addListener(this);

        showLoading();
        // The request runs asynchronously and answers in onResult.
        dataLoader.getLessonCommentStats(appointId);

    }

    @Override
    public void onResult(String urlKey, Object responseModel, boolean isSuccess) {
        hideLoading();
        // urlKey is the unfilled request template, so only the statistics request is matched.
        if ("http://client.example/ws/threeGoodElement.do?action=getLessonCommmentStatistics&id={id}".equals(urlKey)) {
            if (isSuccess) {
                // The map is expected to hold all three keys "goodHabit", "goodResult" and
                // "goodAttainment", because isEmpty is called on each value without a null check.
                Map<String, List<ThreeGoodElementStatistics>> statsMap = (Map<String, List<ThreeGoodElementStatistics>>) responseModel;
                if (!statsMap.get("goodHabit").isEmpty())
                    goodHabitStats = statsMap.get("goodHabit");
                if (!statsMap.get("goodResult").isEmpty())
                    goodResultStats = statsMap.get("goodResult");
                if (!statsMap.get("goodAttainment").isEmpty())
                    goodAttainmentStats = statsMap.get("goodAttainment");
                // Reached only on success, so a failed request leaves the pager unset.
                setupPager();
            }
        }
    }

    /**
     * Each call creates a new adapter and attaches the tab indicator to the pager again.
     */
    private void setupPager() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        pagerAdapter = new EvaluatePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabIndicator = (TabPageIndicator) findViewById(R.id.indicator);
        tabIndicator.setVisibility(View.VISIBLE);
        tabIndicator.setViewPager(viewPager);
    }

    /**
     * 显示加载
     */
    public void showLoading() {
        // The null check stops a second dialog from being stacked on one that is already showing.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogHelper.createLoadingDialog(this, "正在加载中...");
            loadingDialog.show();
        }
    }

    /**
     * 隐藏加载
     */
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Tab positions follow TAB_TITLES: position 0 shows the habit list, 1 the result list and 2
     * the attainment list.
     */
    class EvaluatePagerAdapter extends FragmentPagerAdapter {

        public EvaluatePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            BaseFragment fragment = null;
            // Each position gets a different fragment class. Any position above 2 would return
            // null, but getCount limits positions to 0 to 2.
            if (position == 0) {
                fragment = new SimpleGoodHabitFragment(goodHabitStats);
            } else if (position == 1) {
                fragment = new GoodHabitCardFragment(goodResultStats);
            } else if (position == 2) {
                fragment = new GoodHabitFragment(goodAttainmentStats);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // The tab count is tied to the title array, so adding a title also requires adding a
            // branch in getItem.
            return TAB_TITLES.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TAB_TITLES[position];
        }
    }
}
