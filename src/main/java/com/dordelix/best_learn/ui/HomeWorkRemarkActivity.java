/*
 * Shows three homework lists, titled "not completed", "not reviewed" and "reviewed", as ViewPager
 * pages under a tab indicator, with a search box and back button in the header. onCreate removes
 * the title bar, binds views, and then calls initViews before initListeners, because the listeners
 * attach to buttons that initViews looks up. The adapter serves pages from the activity's
 * fragments list, whose order must match TAB_TITLES.
 */
package com.dordelix.best_learn.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;

import com.lidroid.xutils.ViewUtils;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.fragment.HomeWorkHaveReadFragment;
import com.dordelix.best_learn.fragment.HomeWorkNotReadFragment;
import com.dordelix.best_learn.fragment.HomeWorkNotSubmitFragment;
import com.dordelix.best_learn.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class HomeWorkRemarkActivity extends FragmentActivity {
    TabPageIndicator tabIndicator;

    ViewPager viewPager;

    HomeWorkPagerAdapter pagerAdapter;

    /**
     * The length of this array sets getCount, so fragments must hold at least this many entries,
     * in the same order.
     */
    private final static String[] TAB_TITLES = new String[]{"未完成", "未批阅", "已批阅"};
    /**
     * Read from the workId extra in initViews; 0 when the extra is absent.
     */
    public int workId;
    //搜索相关
    protected EditText searchEdit;  // 搜索文本框
    protected ImageView searchButton;
    public String searchKeyword = "";

    protected ImageView backButton;
    protected ImageView myButton;
    public List<Fragment> fragments = new ArrayList<Fragment>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去掉活动标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_homework_remark);
        //将所有注解View绑定
        ViewUtils.inject(this);
        //初始化Views
        initViews();
        //初始化Listeners
        initListeners();
    }

    public void initViews() {
        workId = getIntent().getIntExtra("workId", 0);
        searchEdit = (EditText) findViewById(R.id.edt_search);
        searchEdit.setHint("搜索");
        myButton = (ImageView) findViewById(R.id.iv_my);
        myButton.setVisibility(View.INVISIBLE);
        searchButton = (ImageView) findViewById(R.id.iv_search);
        backButton = (ImageView) findViewById(R.id.iv_back);
        fragments.add(new HomeWorkNotSubmitFragment());
        fragments.add(new HomeWorkNotReadFragment());
        fragments.add(new HomeWorkHaveReadFragment());
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        pagerAdapter = new HomeWorkPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // With three pages and a limit of 3, every page stays loaded while the user swipes between
        // tabs.
        viewPager.setOffscreenPageLimit(3);
        tabIndicator = (TabPageIndicator) findViewById(R.id.indicator);
        tabIndicator.setVisibility(View.VISIBLE);
        tabIndicator.setViewPager(viewPager);
    }

    private void initListeners() {
        //点击返回键事件
        backButton.setOnClickListener(new FinishClickListener(this));
        //点击搜索按钮事件
        searchButton.setOnClickListener(new SearchBroadcastClickListener(this));

    }

    /**
     * Serves the pages from the outer fragments list and the titles from TAB_TITLES.
     */
    class HomeWorkPagerAdapter extends FragmentPagerAdapter {
        public HomeWorkPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns null only while the list is empty; otherwise any position below
            // TAB_TITLES.length must exist in fragments.
            if (fragments != null && fragments.size() > 0) {
                return fragments.get(position);
            }
            return null;
        }

        @Override
        public int getCount() {
            return TAB_TITLES.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TAB_TITLES[position];
        }

        /**
         * Left empty, so the superclass detach is skipped and a page's fragment stays attached
         * after it scrolls out of range.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

    }
}
