/*
 * Lists recommended family activities near a stored location, one page at a time. init copies the
 * coordinates from the application instance and requests page 1. Each pull on the list requests
 * the next page, and onResult appends that page through the adapter. The activity and the adapter
 * share historyList, so added rows show once notifyDataSetChanged runs. A failed page steps
 * pageNumber back, so the next pull asks for the same page again.
 */
package com.dordelix.best_learn.course_market;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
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
import com.dordelix.best_learn.StarApplication;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.TrainLessonHistory;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.NavigationUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * class_name: ThreeGoodFamilyActiveActiviy
 * describe: 推荐亲子活动页
 */
public class ThreeGoodFamilyActiveActiviy extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>,
        ResultCallback{

    @ViewInject(R.id.tv_title)
    TextView title;
    @ViewInject(R.id.btn_right)
    ImageButton searchButton;


    @ViewInject(R.id.lv_content)
    PullToRefreshListView listView;
    ListView contentListView;

    ApiClient dataLoader;

    /**
     * The coordinates are copied once in init, so later location updates in the application are
     * not used by this page.
     */
    double longitude = 0;
    double latitude = 0;
    /**
     * The number of the last page requested; it starts at 1 for the first load.
     */
    int pageNumber = 1;
    int appointId = 0;
    List<TrainLessonHistory> historyList = new ArrayList<TrainLessonHistory>();
    /**
     * The adapter wraps this same list object, so appending to it through addItems updates what
     * the list shows.
     */
    TripAdapter adapter = new TripAdapter(historyList);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby_family_trip);
        ViewUtils.inject(this);

        init();
    }

    private void init() {

        title.setText("推荐亲子活动");
        searchButton.setVisibility(View.VISIBLE);
        searchButton.setImageDrawable(getResources().getDrawable(R.drawable.nav_icon_search));

        appointId = getIntent().getIntExtra("appointId", 0);

        listView.setOnRefreshListener(this);
        contentListView = listView.getRefreshableView();
        contentListView.setAdapter(adapter);
        // Mode.BOTH applies the label to pulls from either end, and both directions reach
        // onRefresh.
        listView.setRefreshingLabel(getResources().getString(R.string.pull_to_refresh), PullToRefreshBase.Mode.BOTH);

        dataLoader = new ApiClient(this);
        dataLoader.addListener(this);
        longitude = StarApplication.getInstance().longitude;
        latitude = StarApplication.getInstance().latitude;

        // 加载推荐亲子活动
        showLoading();
        dataLoader.loadRecommendedTravels(longitude, latitude, pageNumber);
    }

    @OnClick({R.id.btn_left, R.id.btn_right})
    public void viewOnclick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.btn_right:
                // Type 3 is the value the search page reads as a search started from activities,
                // and it picks the search hint from it.
                NavigationUtils.openFamilySearch(this, 3);
                break;
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // The page is advanced before the request. After page 1 has loaded, a pull requests page
        // 2, whichever direction it came from.
        pageNumber = pageNumber + 1;
        dataLoader.loadRecommendedTravels(longitude, latitude, pageNumber);
    }

    @Override
    public void onResult(String urlKey, Object responseModel, boolean isSuccess) {
        // Both indicators are stopped before the key check, so the spinner and the pull indicator
        // end for every result.
        dismissLoading();
        listView.onRefreshComplete();

        if ("http://client.example/ws/travelProduct.do?action=getTravelRecommend&longitude={longitude}&latitude={latitude}&pageNumber={pageNumber}".equals(urlKey)) {
            if (isSuccess) {
                PageBean pageBean = (PageBean) responseModel;
                // A null page or null data list adds nothing, and pageNumber stays advanced.
                if (pageBean != null && pageBean.getDataList() != null) {
                    List<TrainLessonHistory> resultList = pageBean.getDataList();
                    adapter.addItems(resultList);
                }
            } else if (pageNumber > 1) {
                // Undoes the increment from onRefresh. If a request for page 3 fails, pageNumber
                // returns to 2 and the next pull asks for 3 again. It never drops below 1.
                pageNumber = pageNumber - 1;
            }
        }
    }

    class TripAdapter extends BaseAdapter {
        final ThreeGoodFamilyActiveActiviy activity = ThreeGoodFamilyActiveActiviy.this;
        private List<TrainLessonHistory> items;

        public TripAdapter(List<TrainLessonHistory> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        public void addItems(List<TrainLessonHistory> list) {
            // New items are appended after the existing ones without any duplicate check, and
            // notifyDataSetChanged makes the list redraw.
            items.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public Object getItem(int position) {
            // Rows are read straight from items in getView, so getItem and getItemId are not used
            // to build them.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TripViewHolder viewHolder = null;
            // A new row is inflated only when there is no recycled view; a recycled row reuses the
            // view holder stored in its tag.
            if (convertView == null) {
                viewHolder = new TripViewHolder();
                convertView = LayoutInflater.from(ThreeGoodFamilyActiveActiviy.this).inflate(R.layout.item_family_active, null);
                viewHolder.pictureView = (ImageView) convertView.findViewById(R.id.iv_pic);
                viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
                viewHolder.applyCountView = (TextView) convertView.findViewById(R.id.total_howmuch_apply);
                viewHolder.priceView = (TextView) convertView.findViewById(R.id.tv_money);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (TripViewHolder) convertView.getTag();
            }

            final TrainLessonHistory history = items.get(position);
            // Only the first picture is shown; an item without pictures is listed without one.
            List<String> pictures = history.getPictures();
            ImageLoader.getInstance().displayImage(pictures != null && !pictures.isEmpty() ? pictures.get(0) : null, viewHolder.pictureView);
            viewHolder.nameView.setText(history.getName());
            // The {count} placeholder in the string resource is replaced with the enrollment
            // count.
            viewHolder.applyCountView.setText(getResources().getString(R.string.str_total_howmuch_apply).replace("{count}", String.valueOf(history.getEnrollCount())));
            viewHolder.priceView.setText("¥" + String.valueOf(history.getPrice()));
            // A new listener is attached on every bind with the current item, so a recycled row
            // opens the item it now shows and not the one it showed before.
            convertView.setOnClickListener(new FamilyActiveHistoryClickListener(this, history));

            return convertView;
        }

        class TripViewHolder {
            TextView nameView;
            TextView applyCountView;
            TextView priceView;
            ImageView pictureView;
        }
    }
}
