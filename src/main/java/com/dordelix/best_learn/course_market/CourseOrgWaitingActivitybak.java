/*
 * Shows four course tabs in a ViewPager paired with a custom TabLayout: two course lists, an
 * organization-comment fragment and a third course list. initViews checks the network and either
 * builds the pager through setupTabs or shows the no-network state, whose retry button runs
 * initViews again. The pager adapter creates the four fragments and also stores them in the
 * activity's fragments field. The starting tab comes from the KEY_COURSE_POSITION extra.
 */
package com.dordelix.best_learn.course_market;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.util.FormValidator;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.widget.MultipleStatusView;
import com.dordelix.best_learn.widget.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class CourseOrgWaitingActivitybak extends FragmentActivity {

    @ViewInject(R.id.vp_course) ViewPager viewPager;
    @ViewInject(R.id.tab_layout) TabLayout tabLayout;
    @ViewInject(R.id.tv_title) TextView titleView;
    @ViewInject(R.id.tv_back) ImageButton backButton;

    @ViewInject(R.id.main_multiplestatusview) MultipleStatusView statusView;
    @ViewInject(R.id.ll_course_org_wating) LinearLayout contentLayout;

    /**
     * Filled by initViews. setupTabs builds its own local array with the same four strings and
     * passes that one to the TabLayout.
     */
    String[] tabTitles = null;
    /**
     * Set by the pager adapter's constructor, so it holds the fragments of the latest adapter.
     */
    List<Fragment> fragments;

    int tabPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_org_wating);
        ViewUtils.inject(CourseOrgWaitingActivitybak.this);

        bindRetryListener();

        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Retry reruns initViews once the network is back, which builds a fresh adapter and fresh
     * fragments.
     */
    private void bindRetryListener() {
        statusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FormValidator.isNetworkAvailable(CourseOrgWaitingActivitybak.this)) {
                    statusView.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.VISIBLE);
                    initViews();
                } else {
                    statusView.setVisibility(View.VISIBLE);
                    contentLayout.setVisibility(View.GONE);

                    ToastUtils.showToast(CourseOrgWaitingActivitybak.this,
                            getResources().getString(R.string.tip_no_net_please_check));
                    statusView.showNoNetwork();
                }
            }
        });
    }

    final void initViews() {
        tabTitles = new String[]{
                getResources().getString(R.string.tips_o2o_waiting_for_classes),
                getResources().getString(R.string.tips_o2o_in_class),
                getResources().getString(R.string.str_teacher_evaluation),
                getResources().getString(R.string.str_patriarch_evaluation)};

        titleView.setText(getResources().getString(R.string.str_my_course));

        if (FormValidator.isNetworkAvailable(CourseOrgWaitingActivitybak.this)) {
            statusView.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            setupTabs();
        } else {
            statusView.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);

            ToastUtils.showToast(CourseOrgWaitingActivitybak.this,
                    getResources().getString(R.string.tip_no_net_please_check));
            statusView.showNoNetwork();
        }

        // Set after the network branch, so the back button also works in the offline state; each
        // initViews call replaces the listener.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void setupTabs() {
        String[] tabTitles = new String[]{
                getResources().getString(R.string.tips_o2o_waiting_for_classes),
                getResources().getString(R.string.tips_o2o_in_class),
                getResources().getString(R.string.str_teacher_evaluation),
                getResources().getString(R.string.str_patriarch_evaluation)};

        tabLayout.setData(tabTitles);
        // Keeps one page on each side of the current page alive in the ViewPager.
        viewPager.setOffscreenPageLimit(1);
        // Tab taps cause no page change in this code. The highlight moves only through the page
        // change listener below.
        tabLayout.setTabSelectListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
            }
        });

        //为pagerView添加页面切换监听
        viewPager.setAdapter(new CourseTabPagerAdapter(getSupportFragmentManager()));
        // Syncs the tab highlight to the page after each swipe or setCurrentItem.
        viewPager.setOnPageChangeListener(
            new ViewPager.OnPageChangeListener(){
                @Override
                public void onPageScrollStateChanged(int position) {
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    //切换页面同时变更tab的选中位置
                    tabLayout.setTabSelect(position);
                }
            }
        );

        tabLayout.setTabSelectListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(int position) {
            }
        });

        // The default 0 opens the first tab. The same value is given to both the pager and the
        // TabLayout so they start in step.
        tabPosition = getIntent().getIntExtra("KEY_COURSE_POSITION", 0);
        viewPager.setCurrentItem(tabPosition);
        tabLayout.setTabSelect(tabPosition);
    }

    /**
     * Fragment order fixes the tab order: positions 0 and 1 are lists with types 1 and 2, position
     * 2 is the comment fragment and position 3 is the list with type 3. This matches the order of
     * the four titles.
     */
    class CourseTabPagerAdapter extends FragmentPagerAdapter {

        List<Fragment> fragments = new ArrayList<>();

        public CourseTabPagerAdapter(FragmentManager fm) {
            super(fm);

            Fragment tab1 = MyCourseListFragment.newInstance(1);
            fragments.add(tab1);//待开课

            Fragment tab2 = MyCourseListFragment.newInstance(2);
            fragments.add(tab2);//正在开课

            Fragment tab3 = CourseCommentFragment2.newInstance();
            fragments.add(tab3);//机构评价

            Fragment tab4 = MyCourseListFragment.newInstance(3);
            fragments.add(tab4);//家长评价

            // Exposes this adapter's list to the activity.
            CourseOrgWaitingActivitybak.this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // Always 4, the count of fragments added in the constructor.
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }
    }
}
