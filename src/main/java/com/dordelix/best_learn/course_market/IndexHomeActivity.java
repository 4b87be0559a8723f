/*
 * Hosts a three-tab home screen in which a radio group swaps a home, a contest and a "mine"
 * fragment inside one container. On start and on each new intent, the "tabType" extra picks the
 * tab: 1 is home, 2 is contest, 3 is mine, and the default is 1. Tabs 2 and 3 fall back to home
 * when no user is logged in. Every switch, from a tap or from a show method, runs
 * onCheckedChanged, which adds the fragment on first use, hides the others and commits one
 * transaction. A stored login is copied into the application singleton before the first tab is
 * shown, and back must be pressed twice within three seconds to close every activity.
 */
package com.dordelix.best_learn.course_market;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.StarApplication;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.NavigationUtils;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;

import android.os.Handler;

public class IndexHomeActivity extends FragmentActivity implements RadioGroup.OnCheckedChangeListener {

    private RadioGroup tabGroup;
    private HomeFragment homeFragment;
    private ContestFragment competitionFragment;
    private MineFragment mineFragment;
    private Context activityContext;
    /**
     * Set from the "exit" extra by onNewIntent and may be null. When it equals "exit", the next
     * selection of the mine tab is skipped once and the flag is cleared.
     */
    String exitFlag = "";
    /**
     * Selected tab: 1 home, 2 contest, 3 mine. It is read from the intent, rewritten by every
     * switch and passed to the login screen so the requested tab is known there.
     */
    private int tabType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_index_home);
        activityContext = this;
        initView();
    }

    private void initView() {
        tabGroup = (RadioGroup)findViewById(R.id.group);
        tabGroup.setOnCheckedChangeListener(this);
        // The saved user is stored in the application singleton as both current and pending user
        // before any tab is chosen.
        if (UserPrefs.isLoggedIn(activityContext)) {
            User loginedUser = UserPrefs.loadUser(activityContext);
            StarApplication.getInstance().setCurrentUser(loginedUser);
            StarApplication.getInstance().setPendingUser(loginedUser);
        }

        // A launch without the extra gets 1, the home tab.
        tabType = getIntent().getIntExtra("tabType", 1);
        restoreTab();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getStringExtra returns null when the extra is absent, which is why the mine branch
        // checks for null before equals.
        exitFlag = intent.getStringExtra("exit");
        tabType = intent.getIntExtra("tabType", 1);
        restoreTab();
    }

    /**
     * Maps tabType to a tab and gates the login-only tabs. For example, tabType 3 while logged out
     * shows home, and any value outside 1 to 3 also shows home.
     */
    private void restoreTab() {
        if (tabType == 1) {
            showHomeTab();
        } else if (tabType == 2) {
            if (NavigationUtils.isLoggedIn()) {
                showCompetitionTab();
            } else {
                showHomeTab();
            }
        } else if (tabType == 3) {
            if (NavigationUtils.isLoggedIn()) {
                showMineTab();
            } else {
                showHomeTab();
            }
        } else {
            showHomeTab();
        }
    }

    /**
     * onCheckedChanged is called directly because RadioGroup.check notifies its listener only when
     * the checked id changes. Without the direct call, a tab whose button is already checked would
     * not be re-shown.
     */
    public void showHomeTab() {
        tabType = 1;
        onCheckedChanged(tabGroup, R.id.radio_home);
        tabGroup.check(R.id.radio_home);
    }

    public void showCompetitionTab() {
        tabType = 2;
        onCheckedChanged(tabGroup, R.id.radio_competition);
        tabGroup.check(R.id.radio_competition);
    }

    public void showMineTab() {
        tabType = 3;
        onCheckedChanged(tabGroup, R.id.radio_mine);
        tabGroup.check(R.id.radio_mine);
    }

    /**
     * Builds one transaction per selection. For the chosen id it creates and adds the fragment on
     * first use, then hides all created fragments and shows that one. The contest and mine
     * branches return early, without committing, when the user is logged out.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        switch (checkedId) {
            case R.id.radio_home:
                tabType = 1;
                // The fragment is added only once. Later selections just show and hide it, so it
                // keeps its views and state.
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    transaction.add(R.id.content, homeFragment);
                }
                showFragment(homeFragment, transaction);
                group.check(R.id.radio_home);
                break;

            case R.id.radio_competition:
                tabType = 2;
                // A logged-out user gets the login screen with type 2 and the requested tab, and
                // the home tab is shown instead. The return skips the commit, so this transaction,
                // which has no operations, is dropped.
                if (!NavigationUtils.isLoggedIn()){
                    NavigationUtils.openLoginWithTypeAndTab(activityContext, 2, tabType);
                    showHomeTab();
                    return;
                }

                if (competitionFragment == null) {
                    competitionFragment = new ContestFragment();
                    transaction.add(R.id.content, competitionFragment);
                }
                group.check(R.id.radio_competition);
                showFragment(competitionFragment, transaction);
                break;

            case R.id.radio_mine:
                // This consumes the exit flag once. The flag becomes "" so the following mine
                // selection proceeds normally.
                if (exitFlag != null) {
                    if (exitFlag.equals("exit")) {
                        exitFlag = "";
                        return;
                    }
                }
                tabType = 3;
                // check login
                if (!NavigationUtils.isLoggedIn()) {
                    // The mine tab opens login with type 1, while the contest tab uses type 2.
                    NavigationUtils.openLoginWithTypeAndTab(activityContext, 1, tabType);
                    showHomeTab();
                    return;
                }

                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    transaction.add(R.id.content, mineFragment);
                }
                group.check(R.id.radio_mine);
                showFragment(mineFragment, transaction);
                break;
        }
        // This allows the commit even after the activity state was saved, for example when
        // onNewIntent arrives while the activity is stopped. The cost is that the change can be
        // lost if the activity is recreated.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Hides every fragment created so far and then shows the target in the same transaction, so
     * the target stays visible even though it was hidden first. Fragments not yet created are
     * skipped.
     */
    private void showFragment(Fragment fragment, FragmentTransaction transaction) {
        if (homeFragment != null){
            transaction.hide(homeFragment);
        }

        if (competitionFragment != null){
            transaction.hide(competitionFragment);
        }

        if (mineFragment != null){
            transaction.hide(mineFragment);
        }
        transaction.show(fragment);
    }

    /**
     * True between the first back press and the task posted with a 3000 ms delay. A second press
     * in that window exits.
     */
    boolean backPressed = false;

    @Override
    public void onBackPressed() {
        // On a second press, all activities are finished through the application, the current user
        // is cleared and this activity finishes.
        if (backPressed) {
            StarApplication.finishAllActivities();
            if (StarApplication.getInstance() != null) {
                StarApplication.getInstance().setCurrentUser(null);
            }
            finish();
        } else {
            backPressed = true;
            ToastUtils.showToast(activityContext, getResources().getString(R.string.tips_home_press_once_more_to_exit));
            // The task is posted to the UI thread's message queue, so no extra thread is created.
            new Handler().postDelayed(new ResetHomeFlagTask(this), 3000);
        }
    }
}
