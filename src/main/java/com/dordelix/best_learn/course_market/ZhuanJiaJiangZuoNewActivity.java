/*
 * Paged two-column video grid. onCreate reads the "code" and "type" extras, loads the saved user,
 * registers as the ApiClient listener, builds the grid with a SpecVideoAdapter and requests page
 * 1. Each pull-to-refresh requests the next page. onResult replaces the list on page 1 and appends
 * on later pages, updates a video's flower count, or stores the time setting on the adapter. For
 * role "4" users, loadTypeStatus is also requested on create and on every restart.
 */
package com.dordelix.best_learn.course_market;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dordelix.best_learn.ApiUrls;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.adapter.SpecVideoAdapter;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.BasicData;
import com.dordelix.best_learn.pojo.LimitSetting;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.SpecVideoMode;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.DeviceUtils;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;
import com.dordelix.best_learn.widget.CustomToast;

import java.util.ArrayList;
import java.util.List;

public class ZhuanJiaJiangZuoNewActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<GridView>, ResultCallback {

    @ViewInject(R.id.addAboutChildBehaviorRecordRefresh_lay)
    LinearLayout container;
    @ViewInject(R.id.tv_title)
    TextView titleView;

    SpecVideoAdapter adapter;
    PullToRefreshGridView refreshView;
    ApiClient presenter;
    BitmapUtils imageUtils;

    String videoCode;
    User user;
    /**
     * The page number starts at 1 and only increases; nothing resets it.
     */
    int page = 1;
    int category = 0;
    int loadedCount = 0;
    boolean isSpecialRole = false;
    List<SpecVideoMode> videos = new ArrayList<SpecVideoMode>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_specvideo);
        ViewUtils.inject(this);
        // This code is passed to every loadFormPage call.
        videoCode = getIntent().getStringExtra("code");
        category = getIntent().getIntExtra("type", 0);
        imageUtils = new BitmapUtils(this);
        presenter = new ApiClient(this);
        user = UserPrefs.loadUser(this);
        isSpecialRole = user.getRolecode().equals("4");

        presenter.addListener(this);
        initList();
        refreshData();

    }

    /**
     * Calls the adapter's cancelDialog while the activity is being destroyed; adapter is null only
     * if initList never ran.
     */
    protected void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.cancelDialog();
        }

    };

    public void refreshData() {
        titleView.setText("电视电影");

        // The type status request is made only for role "4"; the page request below is made for
        // every user.
        if (isSpecialRole) {
            presenter.loadTypeStatus(user.getUid(), 1);
        }
        presenter.loadFormPage(page, videoCode);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (isSpecialRole) {
            presenter.loadTypeStatus(user.getUid(), 1);
        }
    }

    public void initList() {
        container = (LinearLayout) findViewById(R.id.addAboutChildBehaviorRecordRefresh_lay);
        // Inflating with container as root attaches the layout to container and returns container,
        // so findViewById searches inside the newly added layout.
        refreshView = (PullToRefreshGridView) getLayoutInflater().inflate(R.layout.common_ptr_gridview, container)
                .findViewById(R.id.pull_refresh_list);
        GridView gRefreshView = refreshView.getRefreshableView();
        gRefreshView.setNumColumns(2);
        // GridView spacing values are in pixels.
        gRefreshView.setVerticalSpacing(19);
        gRefreshView.setHorizontalSpacing(24);
        gRefreshView.setVerticalScrollBarEnabled(false);
        refreshView.setOnRefreshListener(this);

        gRefreshView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        adapter = new SpecVideoAdapter(this, presenter);
        gRefreshView.setAdapter(adapter);
        gRefreshView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // Pauses image loading in imageUtils during flings but not during ordinary scrolling.
        gRefreshView.setOnScrollListener(new PauseOnScrollListener(imageUtils, false, true));
    }

    @OnClick({ R.id.btn_left })
    public void btnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<GridView> refreshBase) {
        // Every pull moves to the next page, so refreshing appends data and never reloads page 1.
        page++;
        presenter.loadFormPage(page, videoCode);
    }

    @Override
    public void onResult(String url, Object object, boolean isSuccess) {

        if (url.startsWith(ApiUrls.FILM_HALL_URL)) {// 获取电影大厅
            if (isSuccess) {
                // This local page shadows the field; this.page is the page number that was
                // requested.
                PageBean page = (PageBean) object;
                // An empty page leaves the list unchanged, even though the page counter was
                // already advanced.
                if (!DeviceUtils.isEmptyCollection(page.getDataList())) {
                    if (this.page == 1) {
                        // Page 1 replaces videos and gives it to the adapter; later pages are
                        // appended to videos, the list passed to setData on page 1.
                        videos = page.getDataList();
                        adapter.setData(videos);
                    } else {
                        videos.addAll(page.getDataList());
                    }
                    adapter.notifyDataSetChanged();
                }
            } else {
                // On failure the result object is a BasicData, whose message is shown when it is
                // present.
                BasicData basicData = (BasicData) object;
                if (basicData != null) {
                    CustomToast.make(ZhuanJiaJiangZuoNewActivity.this,
                            basicData.getMsg()).show();
                }
            }
        } else if (url.startsWith(ApiUrls.ADD_VIDEO_FLOWERS_URL)) {// 增加电影大厅视频花朵

            if (isSuccess) {

                SpecVideoMode svideo = (SpecVideoMode) object;
                // Every entry with a matching id is checked; its count is updated only when the
                // server's count is higher, otherwise the not-enough-flowers toast is shown.
                for (int i = 0; i < videos.size(); i++) {
                    if (videos.get(i).getId() == svideo.getId()) {
                        if (videos.get(i).getFlowers() < svideo.getFlowers()) {
                            videos.get(i).setFlowers(svideo.getFlowers());
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtils
                                    .showToast(
                                            ZhuanJiaJiangZuoNewActivity.this,
                                            getResources()
                                                    .getString(
                                                            R.string.tip_sv_has_no_enough_red_flower));
                        }
                    }
                }

            }
        }
        else if (url.equals(ApiUrls.GET_TIME_URL)) {// 获取上网时间

            if (isSuccess) {
                LimitSetting setting = (LimitSetting) object;
                // The adapter's voiceTime is set directly from the server's setting.
                adapter.voiceTime = setting.getTime();
            } else {
                ToastUtils.showToast(ZhuanJiaJiangZuoNewActivity.this,
                        getResources().getString(R.string.tip_get_data_success));

            }
        }
        // Runs after every result, including urls that match no branch, so the pull-to-refresh
        // indicator always stops.
        refreshView.onRefreshComplete();
    }

}
