/*
 * Shows the signed-in user's appointments in a pull-to-refresh list that grows one page at a time.
 * initViews registers the activity as the list's refresh listener and as the ApiClient result
 * listener, then requests page 1. Each pull raises pageNumber and requests the next page. onResult
 * gets every ApiClient reply and ends the loading and refresh indicators. For the appointment-list
 * URL it either appends the page to AppointAdapter or shows a toast, so pages already loaded stay
 * on screen.
 */
package com.dordelix.best_learn.course_market;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.Appoint;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的约定
 * */
public class MyAppointActivity extends BaseActivity implements OnRefreshListener<ListView>, ResultCallback {

    @ViewInject(R.id.tv_title)
    private TextView titleView;
    @ViewInject(R.id.lv_content)
    private PullToRefreshListView listView;
    private ListView contentList;
    private AppointAdapter adapter;
    ApiClient apiClient;
    User user;
    long uid;
    String roleCode;

    /**
     * Page of the most recent request. It starts at 1 and only ever increases; onResult checks it
     * against 1 to tell "no data at all" apart from "no more data".
     */
    int pageNumber = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conven_incen);
        // Injection fills titleView and listView, so it must run before initViews uses them.
        ViewUtils.inject(this);
        initViews();
    }

    private void initViews() {
        titleView.setText("我的约定");
        // Looks up the same id that the injected field already uses.
        listView = (PullToRefreshListView) findViewById(R.id.lv_content);
        contentList = listView.getRefreshableView();
        listView.setOnRefreshListener(this);
        // Mode.BOTH applies the label to the pull headers at both ends of the list.
        listView.setRefreshingLabel(getResources().getString(R.string.pull_to_refresh), Mode.BOTH);
        listView.setReleaseLabel(getResources().getString(R.string.pull_to_refresh), Mode.BOTH);
        apiClient = new ApiClient(this);
        apiClient.addListener(this);
        // A user must already be stored, because getUid is called on the result without a null
        // check.
        user = UserPrefs.loadUser(this);
        uid = user.getUid();
        roleCode = user.getRolecode();
        showLoading();
        // The adapter is created only after this call. onResult calls adapter.addItems, so the
        // adapter must be set before a reply is delivered.
        apiClient.getMyAppointList(pageNumber);
        ArrayList<Appoint> items = new ArrayList<Appoint>();
        adapter = new AppointAdapter(this, items);
        contentList.setAdapter(adapter);

    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Every pull requests the page after the last one and never reloads earlier pages. For
        // example, the first pull after the initial load asks for page 2.
        pageNumber = pageNumber + 1;
        apiClient.getMyAppointList(pageNumber);

    }

    @OnClick(R.id.btn_left)
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                finish();
                break;
        }

    }


    @SuppressWarnings("unchecked")
    @Override
    public void onResult(String url, Object response, boolean success) {
        // The indicators are ended for every reply, whatever its URL or outcome, so a failed
        // request still stops the spinner.
        dismissLoading();
        listView.onRefreshComplete();
        // Only a reply whose url equals this template string, placeholder included, is handled;
        // any other reply is ignored.
        if ("http://client.example/ws/threeGoodElement.do?action=getMyappointList&pageNumber={pageNumber}"
                .equals(url)) {
            if (success) {
                ResponseMsg<PageBean<Appoint>> r = (ResponseMsg<PageBean<Appoint>>) response;
                // When the page payload is null, the server's message from getMsg is shown
                // instead.
                if (r.getT() != null) {
                    // A non-empty page is appended. An empty page means there is no data when
                    // pageNumber is 1, and no more data otherwise. For example, an empty reply for
                    // page 3 shows the second toast, and since pageNumber is not stepped back, the
                    // next pull asks for page 4.
                    if (!r.getT().getDataList().isEmpty()) {
                        adapter.addItems(r.getT().getDataList());
                    } else if (pageNumber == 1) {
                        ToastUtils.showToast(this, "抱歉,暂无数据!");
                    } else {
                        ToastUtils.showToast(this, "抱歉,暂无更多数据!");
                    }
                } else {
                    ToastUtils.showToast(this, r.getMsg());
                }

            } else {
                ToastUtils.showToast(this, "获取数据失败!");
            }
        }
    }

    /**
     * Wraps the list built in initViews. The list only grows through addItems, and each append
     * calls notifyDataSetChanged so the ListView redraws.
     */
    class AppointAdapter extends BaseAdapter {
        private Context context;
        private List<Appoint> items;

        public AppointAdapter(MyAppointActivity myAppointActivity, List<Appoint> itemList) {
            context = myAppointActivity;
            items = itemList;
        }

        public void addItems(List<Appoint> list) {
            items.addAll(list);
            AppointAdapter.this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Both branches give the same result; an empty list yields 0 either way.
            return items.isEmpty() ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled. A new row inflates item_wait_dispose and stores its child views
            // in a ViewHolder kept as the row's tag, and a recycled row reads that holder back
            // instead of searching again.
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_wait_dispose, null);
                holder.refuseButton = (Button) convertView.findViewById(R.id.btn_refuse);
                holder.agreeButton = (Button) convertView.findViewById(R.id.btn_agree);
                holder.statusView = (TextView) convertView.findViewById(R.id.tv_have_exchange);
                holder.courseView = (TextView) convertView.findViewById(R.id.tv_course);
                holder.elementView = (TextView) convertView.findViewById(R.id.tv_element);
                holder.targetView = (TextView) convertView.findViewById(R.id.tv_target);
                holder.awardView = (TextView) convertView.findViewById(R.id.tv_award);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The shared row layout also has agree and refuse buttons. They are hidden and the
            // status shown on every bind, because a recycled row may arrive in any state.
            holder.agreeButton.setVisibility(View.GONE);
            holder.refuseButton.setVisibility(View.GONE);
            holder.statusView.setVisibility(View.VISIBLE);
            Appoint appoint = items.get(position);
            // getTrainLesson and getSetCourseComment are used without null checks, so every
            // appointment must carry both.
            String trainName = appoint.getTrainLesson().getName();
            holder.courseView.setText(trainName);
            String elementName = appoint.getSetCourseComment().getContent();
            holder.elementView.setText(elementName);
            int target = appoint.getTarget();
            // For example, a target of 3 gives "目标3个优".
            String amout = "目标" + target + "个优";
            holder.targetView.setText(amout);
            String awardTime = appoint.getContent();
            holder.awardView.setText(awardTime);
            //显示约定的状态
            int state = appoint.getStatus();
            int type = appoint.getType();
            // Only statuses 0 to 4 set the label. Any other value leaves whatever text the row
            // already had: the previous binding's text on a recycled row, or the layout's text on
            // a new one.
            switch (state) {
                case 0:
                    //待处理
                    holder.statusView.setText("待处理");
                    break;
                case 1:
                    //已同意
                    holder.statusView.setText("已同意");
                    break;
                case 2:
                    //未同意
                    holder.statusView.setText("未同意");
                    break;
                case 3:
                    //待兑换奖励
                    holder.statusView.setText("待兑换");
                    break;
                case 4:
                    //已兑换奖励
                    holder.statusView.setText("已兑换");
                    break;
            }


            return convertView;
        }

        /**
         * Cache of one row's child views, stored as that row's tag.
         */
        class ViewHolder {

            Button refuseButton;
            Button agreeButton;
            TextView statusView;
            TextView courseView;
            TextView elementView;
            TextView targetView;
            TextView awardView;
        }

    }

}
