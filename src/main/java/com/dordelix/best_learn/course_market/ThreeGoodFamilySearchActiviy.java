/*
 * Searches family travel products by keyword near the stored location, one page at a time. The
 * search button checks the input, then resets state: it stores the keyword, sets the page to 1,
 * clears the shared result list and requests the first page. Later pulls fetch the following pages
 * for the same keyword. onResult appends each page, or shows a toast when there is nothing found,
 * nothing more to load, or an error. The intent's search type only chooses the hint text in the
 * search box.
 */
package com.dordelix.best_learn.course_market;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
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
import com.dordelix.best_learn.util.FormatUtil;
import com.dordelix.best_learn.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * class_name: ThreeGoodFamilySearchActiviy
 * describe: 亲子游搜索页
 */
public class ThreeGoodFamilySearchActiviy extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>,
        ResultCallback{

    @ViewInject(R.id.edt_search)
    EditText searchEdit;
    ListView resultListView;
    /**
     * Null until the first non-empty search; onRefresh checks it and does nothing until a search
     * has run.
     */
    String keyword;
    @ViewInject(R.id.lv_content)
    private PullToRefreshListView listView;


    // 搜索类型  1：表示从分类中点击搜索 2：表示从附近中点击搜索 3：表示从活动中点击搜索
    int searchType = -1;

    double longitude = 0;
    double latitude = 0;
    int pageNumber = 1;
    ApiClient dataLoader = null;
    /**
     * The adapter holds this same list, so clearing it here empties the list on screen once the
     * adapter is notified.
     */
    List<TrainLessonHistory> resultList = new ArrayList<TrainLessonHistory>();
    SearchResultAdapter adapter = new SearchResultAdapter(resultList);
    int appointId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_threegoodnewsearch);
        ViewUtils.inject(this);

        init();
    }

    private void init() {
        appointId = getIntent().getIntExtra("appointId", 0);

        if (getIntent() != null) {
            searchType = getIntent().getIntExtra("KEY_FAMILY_SEARCH", -1);
            if (searchType == 3) {
                searchEdit.setHint(getResources().getString(R.string.str_from_activity_to_search));
            } else if (searchType == 1) {
                searchEdit.setHint(getResources().getString(R.string.str_from_classify_to_search));
            } else if (searchType == 2) {
                searchEdit.setHint(getResources().getString(R.string.str_from_nearby_to_search));
            }
        }
        resultListView = listView.getRefreshableView();
        resultListView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        // Both the refreshing and the release labels use one string, and both apply to pulls from
        // either end.
        listView.setRefreshingLabel(getResources().getString(R.string.pull_to_refresh), PullToRefreshBase.Mode.BOTH);
        listView.setReleaseLabel(getResources().getString(R.string.pull_to_refresh), PullToRefreshBase.Mode.BOTH);

        dataLoader = new ApiClient(context);
        dataLoader.addListener(this);

        // The coordinates are copied once, so every later search uses the location that was stored
        // when the page opened.
        longitude = StarApplication.getInstance().longitude;
        latitude = StarApplication.getInstance().latitude;

    }

    @OnClick({R.id.btn_back, R.id.btn_search})
    public void viewOnclick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_search:
                String input = searchEdit.getText().toString().trim();
                // The input is trimmed first, so text made only of spaces is refused like empty
                // input.
                if (input.isEmpty()) {
                    ToastUtils.showToast(this, "请输入搜索内容");
                } else {
                    keyword = input;
                    // The reset comes before the request so that a new keyword's results replace
                    // the old results instead of being appended to them. The notify call empties
                    // the list right away.
                    pageNumber = 1;
                    resultList.clear();
                    adapter.notifyDataSetChanged();
                    showLoading();
                    dataLoader.searchTravelProducts(longitude, latitude, keyword, pageNumber);
                }
                break;
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (keyword == null) {
            // Completes the pull at once, or the refresh indicator would keep spinning without any
            // request being sent.
            listView.onRefreshComplete();
            return;
        }
        // Advances to the next page for the keyword that is already stored; text typed into the
        // box since then is not used until the search button is pressed.
        pageNumber = pageNumber + 1;
        dataLoader.searchTravelProducts(longitude, latitude, keyword, pageNumber);
    }

    @Override
    public void onResult(String urlKey, Object responseModel, boolean isSuccess) {
        dismissLoading();
        listView.onRefreshComplete();
        if ("http://client.example/ws/travelProduct.do?action=searchTravel&longitude={longitude}&latitude={latitude}&keywords={keywords}&pageNumber={pageNumber}".equals(urlKey)) {
            if (isSuccess) {
                PageBean pageBean = (PageBean) responseModel;
                // For an empty page, pageNumber 1 means nothing matched and a higher page means
                // there is no more data. pageNumber is not stepped back on an empty page, so after
                // page 3 comes back empty the next pull asks for page 4.
                if (pageBean != null && !pageBean.getDataList().isEmpty()) {
                    // This local list shadows the field of the same name. The field still gets the
                    // new items through addItems, because the adapter holds that same list.
                    List<TrainLessonHistory> resultList = pageBean.getDataList();
                    adapter.addItems(resultList);
                } else {
                    if (pageNumber == 1) {
                        ToastUtils.showToast(this, "抱歉，未能找到您搜索的亲子游");
                    } else {
                        ToastUtils.showToast(this, "抱歉，已经没有更多的亲子游了");
                    }
                }
            } else {
                if (pageNumber > 1) {
                    // Undoes the increment from onRefresh, so the next pull retries the page that
                    // failed; the first page is left at 1.
                    pageNumber = pageNumber - 1;
                }
                ToastUtils.showToast(this, "获取数据失败");
            }
        }
    }

    class SearchResultAdapter extends BaseAdapter {
        final ThreeGoodFamilySearchActiviy activity = ThreeGoodFamilySearchActiviy.this;

        private List<TrainLessonHistory> items;

        public SearchResultAdapter(List<TrainLessonHistory> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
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

        public void addItems(List<TrainLessonHistory> list) {
            items.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SearchViewHolder viewHolder = null;
            // A new row is inflated only when no view is recycled; a recycled row reuses the
            // holder stored in its tag, which avoids repeated findViewById calls.
            if (convertView == null) {
                viewHolder = new SearchViewHolder();
                convertView = LayoutInflater.from(ThreeGoodFamilySearchActiviy.this).inflate(R.layout.item_family_trip_classify_fragment, null);
                viewHolder.pictureView = (ImageView) convertView.findViewById(R.id.iv_pic);
                viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
                viewHolder.locationView = (TextView) convertView.findViewById(R.id.tv_location);
                viewHolder.applyCountView = (TextView) convertView.findViewById(R.id.total_howmuch_apply);
                viewHolder.priceView = (TextView) convertView.findViewById(R.id.tv_money);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (SearchViewHolder) convertView.getTag();
            }

            final TrainLessonHistory history = items.get(position);
            // Only the first picture is shown; an item without pictures is listed without one.
            List<String> pictures = history.getPictures();
            ImageLoader.getInstance().displayImage(pictures != null && !pictures.isEmpty() ? pictures.get(0) : null, viewHolder.pictureView);
            viewHolder.nameView.setText(history.getName());
            // The distance is cast to float, rounded by FormatUtil.roundFloat and given a "KM"
            // suffix.
            viewHolder.locationView.setText(String.valueOf(FormatUtil.roundFloat((float) history.getKms())) + "KM");
            // The {count} placeholder in the string resource is replaced with the enrollment
            // count.
            viewHolder.applyCountView.setText(getResources().getString(R.string.str_total_howmuch_apply).replace("{count}", String.valueOf(history.getEnrollCount())));
            viewHolder.priceView.setText("¥" + String.valueOf(history.getPrice()));
            // A new listener is attached on every bind with the current item, so a recycled row
            // opens the item it now shows.
            convertView.setOnClickListener(new FamilySearchHistoryClickListener(this, history));

            return convertView;
        }

        class SearchViewHolder {
            TextView nameView;
            TextView locationView;
            TextView applyCountView;
            TextView priceView;
            ImageView pictureView;
        }
    }
}
