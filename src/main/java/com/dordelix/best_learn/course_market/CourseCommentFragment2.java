/*
 * Shows a pull-to-refresh list of course evaluations with their comment threads. Pages are loaded
 * through an ApiClient that reports back to this fragment's onResult. The first load waits, via
 * tryLoadData, until the view exists and the page is visible. Each pull raises pageNumber and
 * appends the next page, and onResult rolls the number back when a page comes back empty or fails.
 * The inner adapter builds rows and attaches per-row listener classes, which reach back through
 * its outer field to open the message and reply dialogs, to save view records or to reset and
 * reload.
 */
package com.dordelix.best_learn.course_market;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dordelix.best_learn.BaseFragment;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.CourseCommentData;
import com.dordelix.best_learn.pojo.ElementStatisticsCount;
import com.dordelix.best_learn.pojo.LessonComment;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程评介列表Fragment
 */
public class CourseCommentFragment2 extends BaseFragment
        implements PullToRefreshBase.OnRefreshListener<ListView>, ResultCallback
{

    private static final String LOG_TAG = CourseCommentFragment2.class.getSimpleName();

    private Context context;

    long userId;

    /**
     * 课程评介
     */
    @ViewInject(R.id.lv_content)
    private PullToRefreshListView refreshListView;
    /**
     * Inner list of refreshListView, obtained in initViews; it hosts the adapter.
     */
    ListView listView;

    /*课程数据*/
    List<CourseCommentData> commentList;
    /**
     * The same list object is handed to the adapter, so clearing it here or through the adapter
     * changes what the list shows.
     */
    List<CourseCommentData> comments = new ArrayList<>();
    CourseCommentAdapter adapter;

    /**
     * Created in initViews with this fragment as its listener, so every load and view-record
     * result lands in onResult.
     */
    ApiClient dataRequester;
    /**
     * Page of the latest list request, starting at 1: onRefresh raises it, and onResult lowers it
     * again after an empty or failed later page.
     */
    int pageNumber = 1;

    /**
     * Together with the visibility hint, these two flags gate the first load; onDestroyView resets
     * both.
     */
    private boolean viewCreated = false;
    private boolean dataLoaded = false;

    /*******************************生命周期******************************/
    public static Fragment newInstance()
    {
        CourseCommentFragment2 fragment = new CourseCommentFragment2();
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated without a parent; ViewUtils.inject then fills the @ViewInject fields, so
        // refreshListView is set before initViews uses it.
        View view = View.inflate(getActivity(), R.layout.fragment_market_course, null);
        ViewUtils.inject(this, view);
        Log.e(logTagId+"", "teacher oncreate");
        viewCreated = true;

        // initViews must run before tryLoadData, because loadData calls dataRequester, which
        // initViews creates.
        initViews(view);
        tryLoadData();
        return view;
    }

    private void tryLoadData()
    {
        // setUserVisibleHint can be called before onCreateView, while dataRequester is still null,
        // and viewCreated covers that case. dataLoaded, set only after a successful list result,
        // stops a repeat first load.
        if (viewCreated && getUserVisibleHint() && !dataLoaded)
        {
            loadData();
        }
    }

    private void loadData()
    {
        // On a fresh view pageNumber is 1, since onDestroyView resets it.
        showLoading();
        Log.e(logTagId+"", "teacher 加载数据");
        dataRequester.loadCourseComments(pageNumber);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        Log.e(logTagId + "", "onDestroyView");

        // These resets make the next onCreateView load page 1 into an empty list.
        viewCreated = false;
        dataLoaded = false;
        comments.clear();
        pageNumber = 1;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        Log.e(logTagId + "", "onDestroy");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);

        // Lets a page that becomes visible after its view was built start its first load.
        tryLoadData();
    }

    /**
     * Assigned only here and used only as the tag text of the debug logs.
     */
    private int logTagId = 0;

    private void initViews(View view)
    {
        listView = refreshListView.getRefreshableView();
        refreshListView.setOnRefreshListener(this);
        // Both pull directions get the same labels, and any pull goes to onRefresh, which always
        // asks for the next page.
        refreshListView.setRefreshingLabel(getResources().getString(
                R.string.pull_to_refresh), PullToRefreshBase.Mode.BOTH);
        refreshListView.setReleaseLabel(getResources().getString(
                R.string.pull_to_refresh), PullToRefreshBase.Mode.BOTH);

        //课程评介
        adapter = new CourseCommentAdapter(getActivity(), comments);
        listView.setAdapter(adapter);

        userId = UserPrefs.loadUser(getActivity()).getUid();
        dataRequester = new ApiClient(getActivity());
        // Results of saveCommentViewRecord calls made by ReadCommentListener also arrive in
        // onResult.
        dataRequester.addListener(this);
    }


    /*******************************接口回调******************************/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // A result with request code 7878 and RESULT_OK reloads the list from page 1.
        if (requestCode == 7878
                && resultCode == Activity.RESULT_OK)
        {
            Log.i(LOG_TAG,"======》》》返回成功！！！！！！！！！！");
            resetAndReload();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void resetAndReload()
    {
        // Same reset as the submit callbacks: empty the shared list, return to page 1, show
        // loading and request again.
        adapter.clear();
        pageNumber = 1;
        showLoading();
        dataRequester.loadCourseComments(pageNumber);
    }

    @Override
    public void onResult(String requestKey, Object data, boolean success)
    {
        // The loading view and the pull state end on every result, including results that are not
        // list loads.
        hideLoading();
        refreshListView.onRefreshComplete();
        // The branch is taken when requestKey equals this template or a tail of it; other results
        // get only the two steps above.
        if ("http://client.example/ws/trainLesson.do?action=getCourseCommentData&pageNumber={pageNumber}".endsWith(requestKey))
        {
            if (success) {
                // A failed load leaves this false, so the next visibility change tries the first
                // load again.
                dataLoaded = true;
                Log.e(logTagId + "", "teacher 加载数据成功");
                //课程评介
                PageBean pageBean = (PageBean) data;
                if (pageBean != null && pageBean.getDataList() != null
                        && !pageBean.getDataList().isEmpty()) {
                    commentList = pageBean.getDataList();
                    // Pages are appended, so after pages 1 and 2 a pull adds page 3 below them.
                    adapter.addComments(commentList);
                } else {
                    // An empty first page only shows a toast. An empty later page undoes
                    // onRefresh's increment: pageNumber 3 goes back to 2, so the next pull asks
                    // for 3 again.
                    if (this.pageNumber == 1) {
                        ToastUtils.showToast(getActivity(), "抱歉,暂无数据!");
                    } else {
                        ToastUtils.showToast(getActivity(), "抱歉,已经没有更多数据了!");
                        pageNumber--;
                    }
                }
            }else {
                ToastUtils.showToast(getActivity(), getResources().getString(R.string.tip_get_data_failure));
                // A failure rolls the page back too, but never below 1.
                if (pageNumber > 1) {
                    pageNumber--;
                }
            }
        }
    }


    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView)
    {
        // From page 2, for example, a pull requests page 3, which onResult appends.
        pageNumber++;
        showLoading();
        dataRequester.loadCourseComments(pageNumber);

    }

    /*******************************内部类********************************/
    /**
     * 课程评介内容
     */
    class CourseCommentAdapter extends BaseAdapter
    {
        // 外部Fragment实例，供各监听器调用
        final CourseCommentFragment2 outer = CourseCommentFragment2.this;

        /**
         * The fragment's comments list itself, so fragment resets and adapter edits act on one
         * list.
         */
        List<CourseCommentData> comments;
        /**
         * Used to inflate rows, and read by the listener classes to open dialogs and screens.
         */
        Activity activity;

        public CourseCommentAdapter(Activity activity, List<CourseCommentData> comments)
        {
            this.activity = activity;
            this.comments = comments;
        }

        public void addComments(List<CourseCommentData> comments)
        {
            // addAll copies the page's items into the shared list before the redraw.
            this.comments.addAll(comments);
            notifyDataSetChanged();
        }

        public void clear()
        {
            comments.clear();
            notifyDataSetChanged();
        }

        @Override
        public int getCount()
        {
            return comments == null ? 0 : comments.size();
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
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // A new row is inflated on each call and convertView is never reused, so the element
            // bars and comment entries added below start from the layout's initial contents.
            View view = View.inflate(activity, R.layout.item_course_detail_by_teacher, null);

            LinearLayout llForm = (LinearLayout)view .findViewById(R.id.ll_elements_form);
            LinearLayout llMessage = (LinearLayout)view.findViewById(R.id.ll_element_statistics);
            LinearLayout llComment = (LinearLayout)view.findViewById(R.id.ll_comment);
            Button btnSign = (Button)view.findViewById(R.id.btn_start_class);
            Button btnContactTeacher = (Button)view.findViewById(R.id.btn_pinglun);
            Button btnFormRefresh = (Button)view.findViewById(R.id.btn_pinglun1);
            TextView tvReadCourseComment = (TextView) view.findViewById(R.id.tv_check_comment);
            TextView tvCourseName = (TextView) view.findViewById(R.id.tv_course_name);
            TextView tvCourseTime = (TextView) view.findViewById(R.id.tv_course_time);
            ImageView imvRedCircle = (ImageView) view.findViewById(R.id.iv_redcircle);

            // The listeners below keep only the position and read the list again when clicked.
            final CourseCommentData courseComment = comments.get(position);

            btnFormRefresh.setOnClickListener(new ContactTeacherListener(this, position));
            btnContactTeacher.setOnClickListener(new ChatTeacherListener(this, position));

             //课程评介数据
            if (courseComment != null)
            {
                //判断是否显示评介内容

                if (!(courseComment.getIsNew() == 1 && courseComment.getCommonLessonId() != 0
                        && courseComment.getElementCount() != null))
                {
                    // The statistics form shows only when isNew is 1, commonLessonId is nonzero
                    // and an element list exists; otherwise it is hidden and btn_pinglun1 is shown
                    // instead.
                    llForm.setVisibility(View.GONE);
                    btnFormRefresh.setVisibility(View.VISIBLE);
                } else
                {
                    // One bar view per element is added to llMessage.
                    llForm.setVisibility(View.VISIBLE);
                    btnFormRefresh.setVisibility(View.GONE);
                    List<ElementStatisticsCount> elementCounts = courseComment.getElementCount();
                    for (int i = 0, j = elementCounts.size(); i < j; i++) {

                        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_element, null);
                        TextView tvElement = (TextView) itemView.findViewById(R.id.tv_element);
                        ProgressBar pb = (ProgressBar) itemView.findViewById(R.id.pb);
                        TextView tvNum = (TextView) itemView.findViewById(R.id.tv_num);
                        int commentCount = elementCounts.get(i).getCommentCount();
                        int maxElementCount = courseComment.getMaxElementCount();
                        // The label is set only when the element carries a course-comment object;
                        // otherwise the layout's text stays.
                        if (elementCounts.get(i).getSetCourseComment() != null) {
                            tvElement.setText(elementCounts.get(i).getSetCourseComment().getContent());
                        }
                        // Bars share the record's maximum, so a max of 10 and a count of 4 fills
                        // 40%.
                        pb.setMax(maxElementCount);
                        pb.setProgress(commentCount);
                        tvNum.setText(String.valueOf(elementCounts.get(i)
                                .getCommentCount()));
                        llMessage.addView(itemView);
                    }

                    btnSign.setText("报名加强课");
                    // Only rows that show the form get the sign-up listener.
                    btnSign.setOnClickListener(new SignUpClickListener(this, courseComment));
                }


                //课程名称和评介时间
                tvCourseName.setText(activity.getResources().getString(
                        R.string.str_course_name_comment)
                        + courseComment.getLessonName());
                tvCourseTime.setText(activity.getResources().getString(
                        R.string.str_course_comment_time)
                        + courseComment.getCreateTime());
                // Tapping this text hides the row's red dot and saves a view record through
                // ReadCommentListener.
                tvReadCourseComment.setOnClickListener(new ReadCommentListener(this,imvRedCircle, courseComment));
            }

            //课程评介评论
            if (courseComment.getLessonComments() != null)
            {
                // A null thread list hides the comment area; an empty one leaves it visible with
                // no entries.
                llComment.setVisibility(View.VISIBLE);
                List<LessonComment> commentList = courseComment.getLessonComments();

                if (!commentList.isEmpty()) {
                    for (int j = 0, i = commentList.size(); j < i; j++) {
                        final LessonComment comment = commentList.get(j);
                        View commentView = LayoutInflater.from(activity).inflate(R.layout.item_comment, null);
                        ImageView imvPl = (ImageView) commentView.findViewById(R.id.imv_comment);
                        TextView tvPostReply = (TextView) commentView .findViewById(R.id.tv_reply);
                        TextView tvTime = (TextView) commentView .findViewById(R.id.tv_time);
                        TextView tvPlInfo = (TextView) commentView .findViewById(R.id.tv_commentt);

                        // The header joins the poster's nickname, 回复, and the nickname of the
                        // replyer on that comment's reply.
                        tvPostReply.setText(commentList.get(j).getPoster().getPetName()
                                + "回复" + commentList.get(j).getReply().getReplyer().getPetName());
                        tvTime.setText(commentList.get(j).getCreateTime());
                        tvPlInfo.setText(commentList.get(j).getContent());
                        // Tapping the comment icon opens the reply dialog with type 2 for this
                        // comment.
                        imvPl.setOnClickListener(new CommentReplyListener(this, comment));

                        llComment.addView(commentView);
                    }
                }
            } else
            {
                llComment.setVisibility(View.GONE);
            }
            return view;
        }


    }

    /**
     * Opens a text dialog whose send button posts through ReplySubmitListener, which takes
     * parentId, type and adminId as its parent id, reply type and uid; its cancel button only
     * closes it.
     */
    public void showMessageDialog(Activity activity, int adminId, int type, int parentId)
    {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_share_message, null);

        Button mMessage = (Button) view.findViewById(R.id.btn_dlg_msg);
        Button mCancel = (Button) view.findViewById(R.id.btn_dlg_wechat);
        final EditText etInput = (EditText) view.findViewById(R.id.et_dlg_share_import);

        final AlertDialog dlg = new AlertDialog.Builder(activity).create();
        // AlertDialog builds its own layout when first shown, so the custom view is put in after
        // show(); both steps run again below, once the animation is set.
        dlg.show();
        dlg.getWindow().setContentView(view);

        // 清除FLAG_ALT_FOCUSABLE_IM，使对话框中的输入框可以弹出输入法
        dlg.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        //发布回复
        mMessage.setOnClickListener(new ReplySubmitListener(this, activity, etInput, parentId, type, adminId, dlg));

        //取消按钮
        mCancel.setOnClickListener(new CancelDialogListener(this, dlg));

        Window w = dlg.getWindow();
        w.setWindowAnimations(R.style.PopupAnimation);
        dlg.show();
        dlg.getWindow().setContentView(view);
        WindowManager m = activity.getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = w.getAttributes();  //获取对话框当前的参数值
        // For a display 1080 px wide, the cast gives 939 px.
        p.width = (int) (d.getWidth() * 0.87);    //宽度设置

        // Writing the params back is what applies the new width.
        dlg.getWindow().setAttributes(p);
    }

    /**
     * Uses the same layout as showMessageDialog, but the send button goes to
     * CommentSubmitListener, which chooses its argument layout from type.
     */
    public void showReplyDialog(Activity activity, LessonComment comment, int type)
    {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_share_message, null);

        Button mMessage = (Button) view.findViewById(R.id.btn_dlg_msg);
        Button mCancel = (Button) view.findViewById(R.id.btn_dlg_wechat);
        final EditText etInput = (EditText) view.findViewById(R.id.et_dlg_share_import);

        final AlertDialog dlg = new AlertDialog.Builder(activity).create();
        dlg.show();
        dlg.getWindow().setContentView(view);

        // 清除FLAG_ALT_FOCUSABLE_IM，使对话框中的输入框可以弹出输入法
        dlg.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        mMessage.setOnClickListener(new CommentSubmitListener(this, activity, etInput, type, comment, dlg));

        //取消按钮
        mCancel.setOnClickListener(new CancelReplyDialogListener(this, dlg));

        Window w = dlg.getWindow();
        w.setWindowAnimations(R.style.PopupAnimation);
        dlg.show();
        dlg.getWindow().setContentView(view);
        WindowManager m = activity.getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = w.getAttributes();  //获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.87);    //宽度设置

        dlg.getWindow().setAttributes(p);
    }

}
