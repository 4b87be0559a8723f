/*
 * Lists the user's course evaluation records page by page in a pull-to-refresh list, each with its
 * nested lesson comments and a reply icon. initView requests page 1. Each pull, up or down, asks
 * for the next page, and onResult appends non-empty pages to the adapter's list, so entries
 * accumulate rather than being replaced. pageNumber is shared by the request and result paths: it
 * goes up before each request and back down when a request fails. A separate dialog method builds
 * a reply box whose two buttons are wired to listener classes.
 */
package com.dordelix.best_learn.course_market;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.CourseCommentData;
import com.dordelix.best_learn.pojo.LessonComment;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;
import com.dordelix.best_learn.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CommentRecordActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener<ListView>,
        ResultCallback {

    private static final String TAG = CommentRecordActivity.class.getSimpleName();
    @ViewInject(R.id.lv_content)
    private PullToRefreshListView refreshListView;
    @ViewInject(R.id.btn_left)
    ImageButton backButton;
    @ViewInject(R.id.tv_title)
    TextView titleView;

    ListView refreshableListView;
    CommentRecordAdapter commentAdapter;
    List<CourseCommentData> comments;
    ApiClient courseRequest;
    /**
     * Used only as the log tag when a page loads.
     */
    private int initialTag = 0;
    /**
     * The page last requested; starts at 1 and moves up by one per pull.
     */
    int pageNumber = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before setContentView, because Android rejects window feature requests once
        // content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_comment_record);
        ViewUtils.inject(this);
        initView();
        setListeners();
    }

    private void setListeners() {
        // Back-button clicks go to CloseActivityClickListener, which is given this activity.
        backButton.setOnClickListener(new CloseActivityClickListener(this));
    }

    private void initView() {
        // Reassigns the injected field by looking the list up again by id.
        refreshListView = (PullToRefreshListView) findViewById(R.id.lv_content);
        titleView.setText("评价记录");
        refreshableListView = refreshListView.getRefreshableView();
        refreshListView.setOnRefreshListener(this);
        // 设置上拉下拉事件
        refreshListView.setRefreshingLabel(getResources().getString(R.string.pull_to_refresh), PullToRefreshBase.Mode.BOTH);
        refreshListView.setReleaseLabel(getResources().getString(R.string.pull_to_refresh), PullToRefreshBase.Mode.BOTH);
        courseRequest = new ApiClient(this);
        courseRequest.addListener(this);
        showLoading();
        pageNumber = 1;
        // The result comes back through onResult, which appends to the adapter created below.
        courseRequest.loadCourseComments(pageNumber);
        // The adapter keeps this list and appends into it in place.
        comments = new ArrayList<>();
        commentAdapter = new CommentRecordAdapter(this, comments);
        refreshableListView.setAdapter(commentAdapter);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onResult(String url, Object result, boolean success) {
        dismissLoading();
        // Ends the pull animation for every result, including results for other requests.
        refreshListView.onRefreshComplete();
        if ("http://client.example/ws/trainLesson.do?action=getCourseCommentData&pageNumber={pageNumber}".equals(url)) {// 评价记录
            if (success) {
                Log.e(initialTag + "", "teacher 加载数据成功");
                PageBean pageBean = (PageBean) result;
                // A missing or empty page leaves the list unchanged and only shows a message.
                if (pageBean != null && pageBean.getDataList() != null && !pageBean.getDataList().isEmpty()) {
                    // The field is replaced with the new page while the adapter's list grows, so
                    // afterwards comments holds only the latest page.
                    this.comments = pageBean.getDataList();
                    commentAdapter.addData(comments);
                } else {
                    // An empty page 1 means there are no records at all; a later empty page means
                    // the end was reached.
                    if (pageNumber == 1) {// 当前为第一页
                        ToastUtils.showToast(this, "抱歉,暂无数据!");
                    } else {// 非第一页请求
                        ToastUtils.showToast(this, "抱歉,已经没有更多数据了!");
                    }
                }
            } else {
                // The failed page is requested again on the next pull.
                pageNumber -= 1;
                ToastUtils.showToast(this, getResources().getString(R.string.tip_get_data_failure));
            }
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Both pull directions move to the next page; nothing resets to page 1, so pulling down
        // also appends.
        pageNumber += 1;
        showLoading();
        courseRequest.loadCourseComments(pageNumber);
    }

    /**
     * 评价回复
     */
    public void showShareDialog(Activity activity, LessonComment lessonComment, int label) {

        LayoutInflater inflater = activity.getLayoutInflater();
        View layout = inflater.inflate(R.layout.dialog_share_message, null);
        Button btn_msg = (Button) layout.findViewById(R.id.btn_dlg_msg);
        Button btn_wechat = (Button) layout.findViewById(R.id.btn_dlg_wechat);
        // 设置分享时的留言
        EditText editText = (EditText) layout.findViewById(R.id.et_dlg_share_import);

        AlertDialog dialog1 = new AlertDialog.Builder(activity).create();
        // The dialog is shown before its window content is replaced, because an AlertDialog
        // installs its own content when first shown.
        dialog1.show();
        dialog1.getWindow().setContentView(layout);
        // Clearing this flag lets the EditText in the custom layout bring up the soft keyboard.
        dialog1.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        btn_msg.setOnClickListener(new CommentReplyClickListener(this, activity, editText, label, lessonComment, dialog1));
        btn_wechat.setOnClickListener(new DismissDialogClickListener(this, dialog1));
        Window dialogWindow = dialog1.getWindow();
        dialogWindow.setWindowAnimations(R.style.PopupAnimation);
        // 设置对话框显示的样式
        dialog1.show();
        dialog1.getWindow().setContentView(layout);

        Display d = activity.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // The width is 87% of the screen: on a 1080-pixel display, (int)(1080 * 0.87) = 939
        // pixels.
        p.width = (int) (d.getWidth() * 0.87);
        dialog1.getWindow().setAttributes(p);
    }

    /**
     * 评价记录适配器
     *
     */
    class CommentRecordAdapter extends BaseAdapter {
        final CommentRecordActivity activity = CommentRecordActivity.this;

        Context context;
        List<CourseCommentData> data;

        /**
         * Keeps the caller's list by reference, so addData and clearData change the activity's
         * initial list in place.
         */
        public CommentRecordAdapter(CommentRecordActivity context, List<CourseCommentData> objects) {
            this.context = context;
            this.data = objects;
        }

        public void addData(List<CourseCommentData> data) {
            // Appends rather than replaces, so pages accumulate in load order.
            this.data.addAll(data);
            notifyDataSetChanged();
        }

        public void clearData() {
            this.data.clear();
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list counts as empty.
            return this.data == null ? 0 : data.size();
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated for every position and convertView is not reused, so each row
            // starts with an empty comment layout and nested comments are never added twice.
            View view = View.inflate(context, R.layout.item_comment_record, null);
            LinearLayout lessonCommentLayout = (LinearLayout) view.findViewById(R.id.ll_comment);
            TextView tv_check_comment = (TextView) view.findViewById(R.id.tv_check_comment);// 查看评价按钮
            TextView tv_evaluate_name = (TextView) view.findViewById(R.id.tv_evaluate_name);
            TextView tv_course_name = (TextView) view.findViewById(R.id.tv_course_name);
            TextView tv_course_time = (TextView) view.findViewById(R.id.tv_course_time);
            ImageView iv_redcircle = (ImageView) view.findViewById(R.id.iv_redcircle);// 未读标记
            CourseCommentData dataSource = data.get(position);
            tv_evaluate_name.setText(dataSource.getWebsiteName());
            tv_course_name.setText(dataSource.getLessonName());
            tv_course_time.setText(dataSource.getCreateTime());

            /** 设置查看评价按钮监听 */
            tv_check_comment.setOnClickListener(new CommentRecordReadClickListener(this, iv_redcircle, dataSource));
            // Records without a lesson-comment list hide the nested area; an empty list shows the
            // area with no children.
            if (dataSource.getLessonComments() != null) {
                lessonCommentLayout.setVisibility(View.VISIBLE);
                /** 获取课程评价 */
                List<LessonComment> lessonComments = dataSource.getLessonComments();
                if (!lessonComments.isEmpty()) {
                    int size = lessonComments.size();
                    /** 添加课程评价item */
                    for (int i = 0; i < size; i++) {
                        final LessonComment lc = lessonComments.get(i);
                        View child = LayoutInflater.from(context).inflate(R.layout.item_comment, null);
                        CircleImageView currentAvatar = (CircleImageView) child.findViewById(R.id.avatar);
                        ImageView reply_icon = (ImageView) child.findViewById(R.id.imv_comment);
                        TextView reply_tv = (TextView) child.findViewById(R.id.tv_reply);
                        TextView tv_time = (TextView) child.findViewById(R.id.tv_time);
                        TextView tv_comment = (TextView) child.findViewById(R.id.tv_commentt);
                        // The reply icon is hidden for comments posted by the stored user and
                        // shown for everyone else.
                        if (UserPrefs.loadUser(context).getUid() == lessonComments.get(i).getPoster().getUid()) {
                            reply_icon.setVisibility(View.GONE);
                        } else {
                            reply_icon.setVisibility(View.VISIBLE);
                        }
                        // Avatars are requested only when a URL is present; otherwise the view
                        // keeps its layout default.
                        if (!TextUtils.isEmpty(lessonComments.get(i).getPoster().getAvatar())) {
                            ImageLoader.getInstance().displayImage(lessonComments.get(i).getPoster().getAvatar(), currentAvatar);
                        }

                        // Builds the line "poster 回复 replyer" with HTML font tags, the two names
                        // in one color and the word in another.
                        reply_tv.setText(Html.fromHtml("<FONT color='#586C96'>" + lessonComments.get(i).getPoster().getPetName() + "</FONT>" + "<FONT color='#333333'>"
                                + "回复" + "</FONT>" + "<FONT color='#586C96'>" + lessonComments.get(i).getReply().getReplyer().getPetName() + "</FONT>"));
                        tv_time.setText(lessonComments.get(i).getCreateTime());
                        tv_comment.setText(lessonComments.get(i).getContent());
                        // Each icon gets a listener that holds the comment captured in this
                        // iteration.
                        reply_icon.setOnClickListener(new ReplyClickListener(this, lc));
                        lessonCommentLayout.addView(child);
                    }
                }
            } else {
                lessonCommentLayout.setVisibility(View.GONE);
            }
            return view;
        }

    }

}
