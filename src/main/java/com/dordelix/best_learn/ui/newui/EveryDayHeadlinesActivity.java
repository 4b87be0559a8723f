/*
 * Shows a pull-to-refresh list of headline invitations fetched page by page from ApiClient, and
 * opens a detail screen when a row is tapped. initViews wires the inner ListView to
 * InvitationAdapter, registers the activity as the ApiClient listener, then requests page 1. Each
 * refresh gesture advances pageNumber and requests that page. onResult receives ApiClient
 * responses, ends the loading and refreshing indicators, and merges the returned page into the
 * adapter. pageNumber is the state that decides whether a result replaces the rows or extends
 * them.
 */
package com.dordelix.best_learn.ui.newui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.adapter.BaseListAdapter;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.Invitation;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 文 件 名: EveryDayHeadlinesActivity.java
 * 描 述：每日头条
 */
public class EveryDayHeadlinesActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>, ResultCallback {

    @ViewInject(R.id.lv_content)
    private PullToRefreshListView refreshListView;
    ListView listView;

    private List list;
    /**
     * Row data handed to InvitationAdapter when it is built; it stays empty until the first page
     * arrives.
     */
    private List<Invitation> invitations = new ArrayList<Invitation>();
    @ViewInject(R.id.tv_title)
    TextView titleView;

    InvitationAdapter adapter;
    ApiClient api;
    /**
     * Page number of the latest request; it starts at 1 and onResult reads it to decide whether to
     * clear the rows first.
     */
    private int pageNumber = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_everyday_headlines);
        ViewUtils.inject(this);
        initViews();
    }

    private void initViews() {
        titleView.setText("三好头条");
        // The ListView inside the pull-to-refresh wrapper is what takes the adapter; the wrapper
        // only drives the refresh gesture.
        listView = refreshListView.getRefreshableView();
        refreshListView.setOnRefreshListener(this);
        // Mode.BOTH applies the same label to both the pull-down and the pull-up ends.
        refreshListView.setRefreshingLabel(getResources().getString(R.string.pull_to_refresh), PullToRefreshBase.Mode.BOTH);
        refreshListView.setReleaseLabel(getResources().getString(R.string.pull_to_refresh), PullToRefreshBase.Mode.BOTH);

        list = new ArrayList();
        adapter = new InvitationAdapter(this, invitations);
        listView.setAdapter(adapter);
        api = new ApiClient(context);
        // The listener is registered before the first request so that its response reaches
        // onResult.
        api.addListener(this);
        showLoading();
        api.loadInvitations(pageNumber);
    }

    @OnClick({R.id.btn_left})
    public void viewOnclick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * Both pull directions land here, and each one requests the page after the last one, e.g.
     * after the initial page 1 a refresh asks for page 2.
     */
    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        pageNumber++;
        api.loadInvitations(pageNumber);
    }

    @Override
    public void onResult(String url, Object result, boolean isSuccessful) {
        // Both indicators are closed before the URL check, so any response ends them.
        dismissLoading();
        refreshListView.onRefreshComplete();
        // The result is handled only when the reported url is a suffix of the invitation-list
        // template string.
        if ("http://client.example/ws/trainLesson.do?action=getInvitations&pageNumber={pageNumber}".endsWith(url)) {
            if (isSuccessful) {
                PageBean pages = (PageBean) result;
                if (pages.getDataList() != null && pages.getDataList().size() > 0) {
                    // Page 1 replaces the current rows; later pages are appended below them.
                    if (pageNumber == 1) {
                        if (pages.getDataList().size() == 0) {
                            ToastUtils.showToast(context, getResources().getString(R.string.tip_have_no_data));
                            return;
                        } else {
                            adapter.clear();
                        }
                    }
                    adapter.addAll(pages.getDataList());
                } else {
                    // An empty or missing page list is reported as no more data and leaves the
                    // current rows untouched.
                    ToastUtils.showToast(context, getResources().getString(R.string.tip_none_more_data));
                }
            } else {
                ToastUtils.showToast(context, getResources().getString(R.string.tip_get_data_failure));
            }
        }
    }

    class InvitationAdapter extends BaseListAdapter<Invitation> {
        public InvitationAdapter(Context context, List<Invitation> dataSource) {
            super(context, dataSource);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A row is inflated and its views cached in a ViewHolder tag only when no convertView
            // is offered; otherwise the cached holder is reused.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_everyday_headlines, null);
                holder.imageView = (ImageView) convertView.findViewById(R.id.iv_image);
                holder.titleView = (TextView) convertView.findViewById(R.id.tv_content);
                holder.praiseView = (TextView) convertView.findViewById(R.id.tv_praise);
                holder.commentView = (TextView) convertView.findViewById(R.id.tv_comment);
                holder.shareView = (TextView) convertView.findViewById(R.id.tv_share);
                holder.moreView = (ImageView) convertView.findViewById(R.id.iv_more);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            if (getItems().get(position) != null) {
                Invitation data = getItems().get(position);

                ImageLoader.getInstance().displayImage(data.getPicture(), holder.imageView);
                holder.titleView.setText(data.getTitle());

                // A new listener is set on every bind, so a recycled row opens the Invitation it
                // currently shows.
                convertView.setOnClickListener(new InvitationClickListener(this, data));
            }

            return convertView;
        }

        class ViewHolder {
            ImageView imageView;
            TextView titleView;

            TextView praiseView;
            TextView commentView;
            TextView shareView;
            ImageView moreView;
        }

        @Override
        public int getCount() {
            // The row count follows the adapter's item list.
            return getItems().size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getItemView(int position, View convertView, ViewGroup parent) {
            return null;
        }

    }
}
