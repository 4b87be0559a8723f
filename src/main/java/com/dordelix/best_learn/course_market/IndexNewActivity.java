/*
 * Offers a home screen with a custom bottom tab bar and also serves as the target of VIEW links.
 * handleIntent decides which role applies. Without a scheme or data, it creates the home, contest
 * and mine fragments, builds three tabs and shows home, or shows contest when the "code" extra is
 * 63. With a link, it reads the "packageId" and "parameter" query values, opens the matching
 * detail screen and finishes. Later tab changes go through switchFragment, which tracks
 * currentFragment and sends logged-out users to login instead of the mine tab. Back needs two
 * presses within three seconds, timed by a java.util.Timer that onDestroy cancels.
 */
package com.dordelix.best_learn.course_market;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;
import android.view.WindowManager;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dordelix.best_learn.BaseFragment;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.StarApplication;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.NavigationUtils;
import com.dordelix.best_learn.util.StringChecker;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.widget.NavTabItem;
import com.dordelix.best_learn.widget.NavTabLayout;

import java.util.ArrayList;
import java.util.Timer;

public class IndexNewActivity extends FragmentActivity {
    protected static final String TAG = IndexNewActivity.class.getSimpleName();

    /**
     * This field is filled by ViewUtils.inject in onCreate and is null before that.
     */
    @ViewInject(R.id.bottom_tab_layout)
    NavTabLayout bottomTabLayout;

    BaseFragment homeFragment;
    BaseFragment mineFragment;
    BaseFragment competitionFragment;
    NavTabItem navTabItem;
    Context context;

    /**
     * Fragment now visible. switchFragment hides it before showing the target and then replaces
     * it.
     */
    BaseFragment currentFragment;

    /**
     * Read from the "code" extra. The value 63 opens the contest tab instead of home.
     */
    private int launchCode = 0;
    private int defaultTab = 1;
    /**
     * Volatile because Timer tasks run on the Timer's own background thread, while onBackPressed
     * reads this flag on the UI thread.
     */
    volatile boolean exitPressed = false;
    private Timer exitTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_index_new);
        // Injection must follow setContentView so that the annotated views exist in the inflated
        // layout.
        ViewUtils.inject(this);
        context = this;

        // For link intents this finishes the activity before any tab is built.
        handleIntent();

        Intent intent = getIntent();

        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri data = intent.getData();
            if (data != null) {
                data.getQueryParameter("packageId");
                data.getQueryParameter("parameter");
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // equals is called on the literal, so a missing extra (null) is simply ignored. New
        // intents without "exit" leave the tab unchanged.
        String exitFlag = intent.getStringExtra("exit");
        if ("exit".equals(exitFlag)) {
            showHomeTab();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the Timer so that a pending reset task does not run after the activity is gone.
        if (exitTimer != null) {
            exitTimer.cancel();
            exitTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // On a second press, all activities are finished, the current user is cleared and this
        // activity finishes.
        if (exitPressed) {
            StarApplication.finishAllActivities();
            if (StarApplication.getInstance() != null) {
                StarApplication.getInstance().setCurrentUser(null);
            }
            finish();
        } else {
            exitPressed = true;
            ToastUtils.showToast(context, getResources().getString(R.string.tips_home_press_once_more_to_exit));
            // Any earlier Timer is cancelled before it is replaced, so at most one reset is
            // pending.
            if (exitTimer != null) {
                exitTimer.cancel();
            }
            exitTimer = new Timer();
            // One-shot task run 3000 ms after the first press.
            exitTimer.schedule(new ResetNewFlagTask(this), 3000);
        }
    }

    /**
     * Uses the launch intent's scheme and data to choose between building the tab screen and
     * routing a link to a detail screen.
     */
    private void handleIntent() {
        Intent launchIntent = getIntent();
        String path = launchIntent.getScheme();
        Uri uri = launchIntent.getData();
        if (StringChecker.isEmpty(path) || uri == null) {
            homeFragment = HomeFragment.newInstance();
            competitionFragment = ContestFragment.newInstance();
            mineFragment = MineFragment.newInstance();

            initListeners();
            buildTabs();
            launchCode = getIntent().getIntExtra("code", 0);
            if (launchCode == 63) {
                // launch code 63 opens the competition tab
                showCompetitionTab();
            } else {
                // The normal launch adds home under its class name tag and records it as current,
                // so the first switchFragment has a fragment to hide.
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.fl_content_main, homeFragment, HomeFragment.class.getSimpleName())
                        .commit();

                currentFragment = homeFragment;
            }
        } else {
            int pId = 0;
            int paraId = 0;
            // Each value is parsed on its own, and a missing or non-numeric value leaves 0. For
            // example, packageId=12 and parameter=3 give pId 12 and paraId 3, which opens the
            // organisation detail for 12. Values 5 and 6 both open the open-course detail, with
            // types 3 and 4.
            String packageInfo = uri.getQueryParameter("packageId");
            String packageParameter = uri.getQueryParameter("parameter");
            try {
                paraId = Integer.valueOf(packageParameter);
            } catch (Exception e) {
            }
            try {
                pId = Integer.valueOf(packageInfo);
            } catch (Exception e) {
            }
            if (paraId == 1) {
                NavigationUtils.openCourseDetailById(context, pId);
            } else if (paraId == 2) {
                NavigationUtils.openSecretNew(context);
            } else if (paraId == 3) {
                NavigationUtils.openOrgDetailById(context, pId);
            } else if (paraId == 4)// 头条详情id
            {
                NavigationUtils.openHeadlinesDetailById(context, pId);
            } else if (paraId == 6)// 升学信息详情id
            {
                NavigationUtils.openOpenCourseDetail(context, pId, 4);
            } else if (paraId == 5)// 公开课详情id
            {
                NavigationUtils.openOpenCourseDetail(context, pId, 3);
            } else if (paraId == 7)// 选课活动
            {
                NavigationUtils.openCourseChooseById(context, pId);
            }
            // The activity closes after routing, even when paraId matched no branch, so a link
            // launch never shows the tabs.
            finish();
        }
    }

    private void initListeners() {
    }

    /**
     * Moves the tab highlight to position 0 and then switches to the home fragment.
     */
    public void showHomeTab() {
        if (bottomTabLayout != null) {
            bottomTabLayout.setCurrentItem(0);
        }

        if (homeFragment != null) {
            switchFragment(homeFragment);
        }
    }

    /**
     * The contest fragment is added and marked current before switchFragment runs. switchFragment
     * therefore finds the target already current and returns without a second transaction.
     */
    public void showCompetitionTab() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.fl_content_main, competitionFragment, ContestFragment.class.getSimpleName()).commit();
        currentFragment = competitionFragment;
        if (bottomTabLayout != null) {
            bottomTabLayout.setCurrentItem(1);
        }

        if (competitionFragment != null) {
            switchFragment(competitionFragment);
        }
    }

    /**
     * Shows targetFragment in the container. The mine fragment requires a login; otherwise the
     * highlight goes back to tab 0 and the login screen opens with type 1. Selecting the current
     * fragment does nothing.
     */
    public void switchFragment(BaseFragment targetFragment) {
        if (targetFragment != null) {
            if (targetFragment instanceof MineFragment) {
                if (!NavigationUtils.isLoggedIn()) {
                    bottomTabLayout.setCurrentItem(0);
                    NavigationUtils.openLoginWithType(context, 1);
                    return;
                }
            }
        }

        if (currentFragment == targetFragment) {
            return;
        }

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The first display adds the fragment under its class name tag, and later displays only
        // show it. Either way the old fragment is hidden, not removed, so its state is kept.
        if (!targetFragment.isAdded()) {
            ft.hide(currentFragment).add(R.id.fl_content_main, targetFragment, targetFragment.getClass().getSimpleName()).commit();
        } else {
            ft.hide(currentFragment).show(targetFragment).commit();
        }

        currentFragment = targetFragment;
    }

    /**
     * Builds three tabs in the order home, star activity and mine. Their positions 0, 1 and 2 are
     * the indexes passed to setCurrentItem elsewhere. Each tab gets a default and a selected icon,
     * a label and two text colours.
     */
    private void buildTabs() {

        ArrayList<NavTabItem> navItems = new ArrayList<NavTabItem>();
        navItems.add(new NavTabItem(R.drawable.tab_icon_home_default11, R.drawable.tab_icon_home_seleceted11, R.string.str_tab_home, R.color.color_6,
                R.color.color_0285FF));
        navItems.add(new NavTabItem(R.drawable.tab_icon_star_default11, R.drawable.tab_icon_star_selected11, R.string.str_tab_star_activity,
                R.color.color_6, R.color.color_0285FF));
        navItems.add(new NavTabItem(R.drawable.tab_icon_mine_default11, R.drawable.tab_icon_mine_pressed11, R.string.str_tab_mine, R.color.color_6,
                R.color.color_0285FF));

        bottomTabLayout.setTabs(navItems, new BottomTabSelectListener(this));
    }

    /**
     * Starts the marquee only when the fragment is a HomeFragment. Null and other fragments are
     * ignored.
     */
    final void notifyFragmentShown(BaseFragment f) {
        if (f != null) {
            if (f instanceof HomeFragment) {
                ((HomeFragment) f).startMarquee();
            }
        }
    }

    /**
     * Stops the home marquee. It mirrors notifyFragmentShown, with the same null and type checks.
     */
    final void notifyFragmentHidden(BaseFragment f) {
        if (f != null) {
            if (f instanceof HomeFragment) {
                ((HomeFragment) f).stopMarquee();
            }
        }
    }
}
