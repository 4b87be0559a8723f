/*
 * Shows four course tabs, each a fragment page in a ViewPager under a custom TabLayout, with tab
 * titles taken from string resources. onCreate injects the views, wires the retry button of the
 * status view and then calls init. With a network connection, init builds the pager through
 * getDataFromNet; without one, it shows the no-network state instead. Creating the pager adapter
 * fills the shared mFragmentList, and updateAllFragemnts and updateSpecFragment walk that list to
 * call update on pages, so they do nothing until the adapter exists. Listeners on the tabs and on
 * the pager keep the selected tab and the visible page in step.
 */
package com.dordelix.best_learn.course_market;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.util.FormValidator;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.widget.MultipleStatusView;
import com.dordelix.best_learn.widget.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程机构-等待上课Activity
 * 
 */
public class CourseOrgWaitingActivity extends FragmentActivity
{
    
    /**
     * Every ViewInject field is filled by ViewUtils.inject in onCreate, so each is null before
     * that call.
     */
    @ViewInject(R.id.tv_back)
    Button tv_back;
    
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    
    @ViewInject(R.id.ll_course_org_wating)
    LinearLayout ll_content;
    
    @ViewInject(R.id.vp_course)
    ViewPager vp_course;// tab对应的显示内容
    
    @ViewInject(R.id.tab_layout)
    TabLayout mTabLayout; // 用于显示tab面板
    
    @ViewInject(R.id.main_multiplestatusview)
    MultipleStatusView mainMultipleStatusView;// 复杂状态View
    
    /**
     * Set from the KEY_COURSE_POSITION intent extra when the pager is built, and used to select
     * both the first page and its tab.
     */
    int mPosition; // 当前vp_course的位置，默认是0
    
    /**
     * Filled by init with the four tab titles on every call, including each retry.
     */
    String[] mTitles = null;
    
    /**
     * Same list object the pager adapter owns, assigned in the adapter constructor; it stays null
     * while no adapter has been created, for example when the screen opened without a network.
     */
    List<Fragment> mFragmentList;
    
    Fragment mCurrentFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // setContentView must run before ViewUtils.inject, and injection before setRetryClickEvent
        // and init, because both use injected views at once.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_org_wating);
        ViewUtils.inject(this);
        setRetryClickEvent();
        init();
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
    }
    
    /**
     * 更新所有的Fragment
     */
    public void updateAllFragemnts()
    {
        // Returns early while the pager has not been built or holds no pages.
        if (mFragmentList == null || mFragmentList.size() <= 0)
        {
            return;
        }
        // Only CourseFragment and CourseByTeacherCommentFragment pages get update; any other
        // fragment type is passed over. The four pages the adapter builds are all of these two
        // types.
        for (Fragment fragment : mFragmentList)
        {
            if (fragment instanceof CourseFragment)
            {
                CourseFragment courseFragment = (CourseFragment)fragment;
                courseFragment.update();
            }
            else if (fragment instanceof CourseByTeacherCommentFragment)
            {
                CourseByTeacherCommentFragment courseByTeacherCommentFragment = (CourseByTeacherCommentFragment)fragment;
                courseByTeacherCommentFragment.update();
            }
        }
    }

    /**
     * 设置失败后，重新加载的点击事件
     */
    private void setRetryClickEvent()
    {
        // On retry the status view switches to loading, a worker thread waits, and init then runs
        // on the UI thread, because init changes views and must not run on the worker thread.
        mainMultipleStatusView.setOnRetryClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View arg0)
            {
                ToastUtils.showToast(CourseOrgWaitingActivity.this, getResources().getString(R.string.tip_click_retry_loading));
                mainMultipleStatusView.showLoading();
                new Thread(new Runnable()
                {
                    
                    @Override
                    public void run()
                    {
                        try
                        {
                            // The two-second pause keeps the loading state on screen before init
                            // picks again between content and the no-network view; if interrupted
                            // the wait ends early and init still runs.
                            Thread.sleep(2000);
                        }
                        catch (InterruptedException e)
                        {
                            e.printStackTrace();
                        }
                        runOnUiThread(new Runnable()
                        {
                            
                            @Override
                            public void run()
                            {
                                init();
                            }
                        });
                    }
                }).start();
            }
        });
    }
    
    /**
     * 初始化
     */
    private void init()
    {
        mTitles = new String[] { getResources().getString(R.string.tips_o2o_waiting_for_classes), getResources().getString(R.string.tips_o2o_in_class), getResources().getString(R.string.str_teacher_evaluation), getResources().getString(R.string.str_patriarch_evaluation) };
        tv_title.setText(getResources().getString(R.string.str_my_course));
        // The network check picks the branch. With a connection the status view is hidden and the
        // content shown before the pager is built. Without one, the status view shows its
        // no-network state, whose retry button leads back here.
        if (FormValidator.isNetworkAvailable(CourseOrgWaitingActivity.this) == true)
        {
            mainMultipleStatusView.setVisibility(View.GONE);
            ll_content.setVisibility(View.VISIBLE);
            getDataFromNet();
        }
        else
        {
            mainMultipleStatusView.setVisibility(View.VISIBLE);
            ll_content.setVisibility(View.GONE);
            ToastUtils.showToast(CourseOrgWaitingActivity.this, getResources().getString(R.string.tip_no_net_please_check));
            mainMultipleStatusView.showNoNetwork();// 无网络情况下
        }
        
    }
    
    /**
     * 获取数据信息
     */
    private void getDataFromNet()
    {
        // This local array hides the field of the same name; it holds the same four titles and is
        // what the tab layout receives.
        String[] mTitles = { getResources().getString(R.string.tips_o2o_waiting_for_classes), getResources().getString(R.string.tips_o2o_in_class), getResources().getString(R.string.str_teacher_evaluation), getResources().getString(R.string.str_patriarch_evaluation) };
        mTabLayout.setData(mTitles);
        mTabLayout.setRedPointVisible(0);
        
        // Registers a listener that shows the selected position as a toast; a later
        // setTabSelectListener call in this method registers the listener that moves the pager.
        mTabLayout.setTabSelectListener(new TabLayout.OnTabSelectedListener()
        {
            
            @Override
            public void onTabSelected(int position)
            {
                Toast.makeText(CourseOrgWaitingActivity.this, position + "", Toast.LENGTH_SHORT).show();
            }
        });
        // The one-argument adapter constructor builds four new fragments and points mFragmentList
        // at them. Each successful pass through init, such as after a retry, therefore makes a
        // fresh adapter and fresh fragments.
        vp_course.setAdapter(new CourseFragmentPagerAdapter(getSupportFragmentManager()));
        vp_course.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            
            @Override
            public void onPageSelected(int arg0)
            {
                // A swipe to a new page moves the tab highlight to match it.
                mTabLayout.setTabSelect(arg0);
                
            }
            
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2)
            {
                
            }
            
            @Override
            public void onPageScrollStateChanged(int arg0)
            {
                
            }
        });
        // With a limit of 3 and four pages, no created page is ever torn down: from page 0 the
        // pages 1, 2 and 3 are all within three steps, and the same holds from any other page.
        vp_course.setOffscreenPageLimit(3);
        // Tapping a tab moves the pager to that page, the reverse of onPageSelected above.
        mTabLayout.setTabSelectListener(new TabLayout.OnTabSelectedListener()
        {
            
            @Override
            public void onTabSelected(int position)
            {
                vp_course.setCurrentItem(position);// 设置对应的显示内容
            }
        });
        // Defaults to page 0 when the extra is absent. ViewPager clamps an out-of-range value to a
        // valid page, while the tab layout is given the raw value.
        mPosition = getIntent().getIntExtra("KEY_COURSE_POSITION", 0);
        vp_course.setCurrentItem(mPosition);// 设置对应的显示内容
        mTabLayout.setTabSelect(mPosition);
        
   }
    
    /**
     * 更新某个Fragment的内容
     * @param position
     */
    private void updateSpecFragment(int position)
    {
        // position must lie between 0 and the list size minus one, because get is called with no
        // range check; the null test only covers a missing list or an empty slot.
        if (mFragmentList == null || mFragmentList.get(position) == null)
        {
            return;
        }
        Fragment fragment = mFragmentList.get(position);
        if (fragment instanceof CourseFragment)
        {
            CourseFragment courseFragment = (CourseFragment)fragment;
            courseFragment.update();
        }
        else if (fragment instanceof CourseByTeacherCommentFragment)
        {
            CourseByTeacherCommentFragment courseByTeacherCommentFragment = (CourseByTeacherCommentFragment)fragment;
            courseByTeacherCommentFragment.update();
        }
        return;
    }

    
    /**
     * 点击事件处理方法
     * 
     * @param view
     */
    @OnClick(R.id.tv_back)
    public void viewOnclick(View view)
    {
        // The OnClick annotation binds only tv_back, which closes the activity.
        switch (view.getId())
        {
            case R.id.tv_back:// 点击返回
                finish();
                break;
            default:
                break;
        }
    }
    
    /**
     * List adapter with a fixed count of three rows built from item_course_detail; getItem and
     * getItemId both return the position itself.
     */
    static class CourseAdapter extends BaseAdapter
    {
        Context sContext;
        
        public CourseAdapter(Context context)
        {
            sContext = context;
        }
        
        @Override
        public int getCount()
        {
            return 3;
        }
        
        @Override
        public Object getItem(int position)
        {
            return position;
        }
        
        @Override
        public long getItemId(int position)
        {
            return position;
        }
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            View contentView = null;
            ViewHolder viewHolder = null;
            // A new row is inflated only when no recycled view is passed in, and its ViewHolder is
            // stored as the tag. A recycled row is reused and its holder is read back from the
            // tag.
            if (convertView == null)
            {
                contentView = View.inflate(sContext, R.layout.item_course_detail, null);
                viewHolder = new ViewHolder();
                contentView.setTag(viewHolder);
            }
            else
            {
                contentView = convertView;
                viewHolder = (ViewHolder)convertView.getTag();
            }

            return contentView;
        }
        
        static class ViewHolder
        {
            ImageView iv_logo;
            TextView tv_title;
            TextView tv_des;
        }
    }
    
    /**
     * @功能说明：适配课程对应的不同内容的Adapter
     */
    class CourseFragmentPagerAdapter extends FragmentPagerAdapter
    {
        
        /**
         * Starts as an empty list so the one-argument constructor can add to it; the two-argument
         * constructor swaps in the caller's list and leaves mFragmentList unchanged.
         */
        List<Fragment> sFragmentList = new ArrayList<Fragment>();
        public CourseFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragmentList)
        {
            super(fm);
            sFragmentList = fragmentList;
        }
        
        public CourseFragmentPagerAdapter(FragmentManager fm)
        {
            super(fm);
            // 添加对应的不同内容的Fragment
            Fragment fragment1 = (CourseFragment)CourseFragment.newInstance(CourseFragment.TYPE_WAITTING_CLASS);
            sFragmentList.add(fragment1);
            Fragment fragment2 = (CourseFragment)CourseFragment.newInstance(CourseFragment.TYPE_FINISHED_CLASS);
            sFragmentList.add(fragment2);
            Fragment fragment3_new = CourseByTeacherCommentFragment.newInstance();
            sFragmentList.add(fragment3_new);

            Fragment fragment4 = (CourseFragment)CourseFragment.newInstance(CourseFragment.TYPE_WAITTING_EVALUTE);
            sFragmentList.add(fragment4);
            // Because the activity shares this very list, the replacements made in instantiateItem
            // are also seen by updateAllFragemnts and updateSpecFragment.
            mFragmentList = sFragmentList;// 给全局的列表赋值
        }
        
        @Override
        public Fragment getItem(int position)
        {
            return sFragmentList.get(position);
        }
        
        @Override
        public int getCount()
        {
            return sFragmentList.size();
        }
        
        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            // After recreation the manager may hand back a restored page, so keep the list pointing at it.
            Fragment fragment = (Fragment)super.instantiateItem(container, position);
            // FragmentPagerAdapter first looks for an existing fragment in the FragmentManager by
            // tag and only calls getItem when none is found. That found fragment can differ from
            // the freshly built one, and writing it back keeps update calls aimed at the page
            // actually shown.
            if (fragment != sFragmentList.get(position))
            {
                sFragmentList.set(position, fragment);
            }
            return fragment;
        }
        
        @Override
        public CharSequence getPageTitle(int position)
        {
            // Every page title is empty; the tab text comes from the array passed to
            // mTabLayout.setData.
            return "";
        }
        
    }
    
    /**
     * @功能说明： 等待上课界面中的ViewPager的对应page的adapter
     */
    class CoursePagerAdapter extends FragmentPagerAdapter
    {
        
        Context sContext;
        
        List<Fragment> sFragmentList = new ArrayList<Fragment>();
        
        /**
         * Builds the same four fragments in the same order as CourseFragmentPagerAdapter and also
         * repoints mFragmentList at its own list.
         */
        public CoursePagerAdapter(FragmentManager fm)
        {
            super(fm);
            Fragment fragment1 = (CourseFragment)CourseFragment.newInstance(CourseFragment.TYPE_WAITTING_CLASS);
            sFragmentList.add(fragment1);
            Fragment fragment2 = (CourseFragment)CourseFragment.newInstance(CourseFragment.TYPE_FINISHED_CLASS);
            sFragmentList.add(fragment2);
            Fragment fragment3_new = CourseByTeacherCommentFragment.newInstance();
            sFragmentList.add(fragment3_new);
            Fragment fragment4 = (CourseFragment)CourseFragment.newInstance(CourseFragment.TYPE_WAITTING_EVALUTE);
            sFragmentList.add(fragment4);
            mFragmentList = sFragmentList;// 给全局的列表赋值
        }
        
        @Override
        public int getCount()
        {
            return sFragmentList.size();
        }
        
        @Override
        public boolean isViewFromObject(View arg0, Object arg1)
        {
            return arg0 == arg1;
        }
        
        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            // 不销毁Fragment
        }
        
        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            return sFragmentList.get(position%3);
        }
        
        @Override
        public Fragment getItem(int position)
        {
            return sFragmentList.get(position);
        }
    }
    
}
