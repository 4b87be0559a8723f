/*
 * A dialog that lists homework reports page by page and loads more with pull to refresh. The
 * content view is built once, on the first show(): setView inflates the layout, attaches an empty
 * adapter and requests page mPageNum through UserModel. The constructor registers the dialog as
 * the model's response listener, so results come back to OnMessageResponse, which appends them to
 * the adapter. mPageNum is shared: onRefresh raises it before each request, and a failed response
 * lowers it again.
 */
package com.dordelix.best_learn.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.model.BusinessResponse;
import com.dordelix.best_learn.model.UserModel;
import com.dordelix.best_learn.pojo.HomeworkHistory;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.UserPrefs;
import com.dordelix.best_learn.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ReqCheckHomeworkReportDialog extends AlertDialog implements BusinessResponse,
        PullToRefreshBase.OnRefreshListener<ListView> {

    private static final String TAG = ReqCheckHomeworkReportDialog.class.getSimpleName();

    /**
     * The Activity serves as the context for inflation, resources, toasts and the user model.
     */
    private Activity mActivity;
    private UserModel userModel;
    private User currentUser;
    private PullToRefreshListView mPullToRefreshListView;
    private ListView mListView;
    private HomeworkReportAdapter mHomeworkReportAdapter;
    /**
     * Page most recently requested, starting at 1.
     */
    int mPageNum = 1;

    public ReqCheckHomeworkReportDialog(Activity act) {
        super(act);
        mActivity = act;
        userModel = new UserModel(mActivity);
        userModel.addResponseListener(this);
        currentUser = UserPrefs.loadUser(mActivity);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
    }

    /**
     * Rebuilds the whole content view with an empty adapter on each call. It requests mPageNum,
     * which is not reset, so a second call starts from the last page reached.
     */
    protected void setView() {
        View view = View.inflate(mActivity, R.layout.dialog_check_homework_report, null);
        mPullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.lv_content);
        mListView = mPullToRefreshListView.getRefreshableView();
        mPullToRefreshListView.setOnRefreshListener(this);
        mPullToRefreshListView.setRefreshingLabel(mActivity.getResources().getString(R.string.pull_to_refresh),
                PullToRefreshBase.Mode.BOTH);
        mPullToRefreshListView.setReleaseLabel(mActivity.getResources().getString(R.string.pull_to_refresh),
                PullToRefreshBase.Mode.BOTH);

        // Starts empty; rows arrive only through OnMessageResponse.
        mHomeworkReportAdapter = new HomeworkReportAdapter(mActivity, new ArrayList<HomeworkHistory>());
        mListView.setAdapter(mHomeworkReportAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Shows the clicked report's toString() as a toast.
                ToastUtils.showToast(mActivity, mHomeworkReportAdapter.getDataList().get(position).toString());
            }
        });

        Button btn_sure = (Button) view.findViewById(R.id.btn_sure);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(TAG, "======>>> btn_sure click!");
            }
        });

        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(TAG, "======>>> btn_cancel click!");
                dismiss();
            }
        });

        // The result is handled in OnMessageResponse, not here.
        userModel.getHomeworkReports(mPageNum);
        // Goes through AlertDialog's own setView; show() calls this method before super.show() so
        // the view is in place first.
        super.setView(view);
    }

    @Override
    public void show() {
        // mPullToRefreshListView is null only before the first setView, so the view and the first
        // request happen once; later show() calls keep the loaded list.
        if (mPullToRefreshListView == null) {
            setView();
        }
        super.show();
    }

    @Override
    public void OnMessageResponse(String url, Object json, boolean isSuccess) {
        // Runs before the URL check, so any response from userModel stops the refresh indicator,
        // even one for another request.
        mPullToRefreshListView.onRefreshComplete();
        // Only the response whose url equals this exact template string is handled; all others are
        // ignored.
        if ("http://client.example/ws/homework.do?action=getHomeworkReports&pageNumber={pageNumber}".equals(url)) {
            if (isSuccess) {
                @SuppressWarnings("unchecked")
                PageBean<HomeworkHistory> resp = (PageBean<HomeworkHistory>) json;
                // A null page or null list leaves the data unchanged and does not roll back
                // mPageNum. For example, if page 3 comes back empty, the next pull asks for page
                // 4.
                if (resp != null && resp.getDataList() != null) {
                    mHomeworkReportAdapter.addDataSource(resp.getDataList());
                    mHomeworkReportAdapter.notifyDataSetChanged();
                }
            } else {
                // The next pull requests the same page again.
                mPageNum--;
                ToastUtils.showToast(mActivity, mActivity.getResources().getString(R.string.tip_get_list_failure));
            }
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // every pull loads the next page
        mPageNum++;
        // Example: after the first load mPageNum is 1. A pull requests page 2. If that fails, the
        // counter drops back to 1, and the next pull requests page 2 again.
        userModel.getHomeworkReports(mPageNum);
    }

    /**
     * Adapter over a list it changes in place. addDataSource appends without notifying the list,
     * so the caller must call notifyDataSetChanged, as OnMessageResponse does.
     */
    private class HomeworkReportAdapter extends BaseAdapter {

        private Context sContext;
        private List<HomeworkHistory> dataList;

        public HomeworkReportAdapter(Context context, List<HomeworkHistory> dataList) {
            sContext = context;
            this.dataList = dataList;
        }

        public void addDataSource(List<HomeworkHistory> list) {
            // The caller checks the list for null before calling this.
            dataList.addAll(list);
        }

        public List<HomeworkHistory> getDataList() {
            return dataList;
        }

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id, since the items carry no id here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Reuses convertView and its ViewHolder tag, so findViewById runs only when a row is
            // first inflated.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(sContext).inflate(R.layout.item_homework_report, null);
                holder.tv_starttime = (TextView) convertView.findViewById(R.id.tv_starttime);
                holder.tv_endtime = (TextView) convertView.findViewById(R.id.tv_endtime);
                holder.tv_createtime = (TextView) convertView.findViewById(R.id.tv_createtime);
                holder.tv_check = (TextView) convertView.findViewById(R.id.tv_check);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            HomeworkHistory homeworkHistory = dataList.get(position);
            if (homeworkHistory != null) {
                holder.tv_starttime.setText(homeworkHistory.getStartTime());
                holder.tv_endtime.setText(homeworkHistory.getEndTime());
                holder.tv_createtime.setText(homeworkHistory.getGenerateDate());
                holder.tv_check.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
            return convertView;
        }
    }

    /**
     * Holds the four TextViews of one row; it is stored as the row's tag so recycled rows skip the
     * lookups.
     */
    private static class ViewHolder {
        TextView tv_starttime;
        TextView tv_endtime;
        TextView tv_createtime;
        TextView tv_check;
    }
}
