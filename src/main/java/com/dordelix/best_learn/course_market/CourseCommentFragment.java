/*
 * Shows a paged list of lesson comments with pull-to-refresh. onCreateView restores type, target
 * and mode from the arguments and, on first creation, calls loadData, which either shows a
 * no-network state or builds the adapter and ApiClient and requests the current page. onRefresh
 * requests the following pages, with lessonMode choosing between two load calls. onResult appends
 * each returned page to the shared comments list through the adapter, or shows an empty or error
 * state and steps pageNumber back.
 */
package com.dordelix.best_learn.course_market;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.LessonComment;
import com.dordelix.best_learn.pojo.LessonReply;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.util.NameFormatter;
import com.dordelix.best_learn.util.FormValidator;
import com.dordelix.best_learn.util.StringChecker;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.widget.MultipleStatusView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own refresh listener and as the ApiClient result callback, so pull events and load
 * results both come back here.
 */
public class CourseCommentFragment extends Fragment implements
        PullToRefreshBase.OnRefreshListener<ListView>, ResultCallback {

    private static final String TAG = CourseCommentFragment.class.getSimpleName();
    @ViewInject(value = R.id.lv_content)
    private PullToRefreshListView pullToRefreshList;
    private Context context;
    ListView listView;
    /**
     * Created in requestComments over the comments list and reattached as-is when the view is
     * recreated.
     */
    CourseCommentAdapter adapter;
    /**
     * Null until requestComments runs; onRefresh sends its requests through it.
     */
    private ApiClient loader;
    int pageNumber = 1;
    /**
     * First argument of both load calls; 0 unless set by constructor or arguments.
     */
    private int commentType = 0;
    @ViewInject(R.id.main_multiplestatusview)
    MultipleStatusView statusView;
    Handler handler;

    /**
     * -1 unless set by the argument constructor or restored from the fragment arguments.
     */
    int targetId = -1;
    /**
     * True selects loadCommentData2, false selects loadCommentData.
     */
    private Boolean lessonMode = false;
    /**
     * The adapter's items field points at this same list, so addItems grows it and every loaded
     * page stays here for the fragment's lifetime.
     */
    List<LessonComment> comments = new ArrayList<LessonComment>();
    /**
     * Set after the first onCreateView so a later view creation reattaches the existing adapter
     * instead of loading again.
     */
    boolean loaded = false;

    /**
     * The arguments go into fields through the constructor and are kept as fragment arguments,
     * which onCreateView reads back when the system recreates the fragment.
     */
    public static Fragment newInstance(int type, int targetId, Boolean lessonMode) {
        CourseCommentFragment courseCommentFragment = new CourseCommentFragment(type, targetId, lessonMode);
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("targetId", targetId);
        args.putBoolean("lessonMode", lessonMode);
        courseCommentFragment.setArguments(args);
        return courseCommentFragment;
    }

    /**
     * Used when the system recreates the fragment; the fields are then filled from the arguments
     * in onCreateView.
     */
    public CourseCommentFragment() {
    }

    public CourseCommentFragment(int type, int targetId, Boolean lessonMode) {
        this();
        this.commentType = type;
        this.targetId = targetId;
        this.lessonMode = lessonMode;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Arguments override the constructor values; each key falls back to the current field when
        // it is missing.
        Bundle args = getArguments();
        if (args != null) {
            commentType = args.getInt("type", commentType);
            targetId = args.getInt("targetId", targetId);
            lessonMode = args.getBoolean("lessonMode", lessonMode);
        }
        // The layout is inflated without a parent, and ViewUtils.inject then fills the ViewInject
        // fields, so statusView and pullToRefreshList are usable only after the inject.
        View view = View.inflate(getActivity(), R.layout.fragment_market_course, null);
        ViewUtils.inject(this, view);
        // Attached before loadData so the no-network state it may show already has a retry
        // handler.
        setupRetryListener();
        if (!loaded) {
            loadData();
            loaded = true;
        } else {
            listView = pullToRefreshList.getRefreshableView();
            pullToRefreshList.setOnRefreshListener(this);
            listView.setAdapter(adapter);
        }
        return view;
    }

    private void setupRetryListener() {
        statusView.setOnRetryClickListener(new CommentRetryClickListener(this));
    }

    final void loadData() {
        // Without a network the list is hidden, the status view shows its no-network state, and no
        // request is sent.
        if (FormValidator.isNetworkAvailable(getActivity())) {
            statusView.setVisibility(View.GONE);
            pullToRefreshList.setVisibility(View.VISIBLE);
            requestComments();
        } else {
            statusView.setVisibility(View.VISIBLE);
            pullToRefreshList.setVisibility(View.GONE);
            ToastUtils.showToast(getActivity(), getResources().getString(R.string.tip_no_net_please_check));
            statusView.showNoNetwork();
        }
    }

    /**
     * Each call builds a new adapter over the same comments list and a new ApiClient registered
     * with this fragment, then requests the current pageNumber.
     */
    private void requestComments() {
        listView = pullToRefreshList.getRefreshableView();
        pullToRefreshList.setOnRefreshListener(this);
        // The same pull-to-refresh text is used for both labels in both pull directions.
        pullToRefreshList.setRefreshingLabel(
                getResources().getString(R.string.pull_to_refresh),
                PullToRefreshBase.Mode.BOTH);
        pullToRefreshList.setReleaseLabel(
                getResources().getString(R.string.pull_to_refresh),
                PullToRefreshBase.Mode.BOTH);
        adapter = new CourseCommentAdapter(getActivity(), comments);
        listView.setAdapter(adapter);
        loader = new ApiClient(getActivity());
        loader.addListener(this);
        if (!lessonMode) {
            loader.loadCommentData(commentType, targetId, pageNumber);
        } else {
            loader.loadCommentData2(commentType, targetId, pageNumber);
        }

    }

    /**
     * An action matches when it is a suffix of a fixed request template; the two request kinds are
     * then handled the same way. onRefreshComplete runs first, so the pull indicator stops for any
     * action and result.
     */
    @Override
    public void onResult(String action, Object data, boolean success) {
        pullToRefreshList.onRefreshComplete();
        if ("http://client.example/ws/trainLesson.do?action=getCommentData&type={type}&oid={oid}&pageNumber={pageNumber}"
                .endsWith(action)) {
            if (success) {
                // A null page asks the status view for its empty state; items already in the list
                // stay.
                PageBean pageBean = (PageBean) data;
                if (pageBean != null) {
                    // Unchecked cast: the page's list is taken to hold LessonComment items and is
                    // appended after earlier pages.
                    List<?> lessonComments = pageBean.getDataList();
                    adapter.addItems((List<LessonComment>) lessonComments);
                } else {
                    setupRetryListener();
                    statusView.showEmpty();
                }
            } else {
                // For example, a failed page 3 leaves pageNumber at 2, so the next pull asks for
                // page 3 again; a failed page 1 stays at 1.
                if (pageNumber > 1) pageNumber--;
                setupRetryListener();
                statusView.showError();
                ToastUtils.showToast(getActivity(), getResources().getString(R.string.tip_get_data_failure));
            }
        } else if ("http://client.example/ws/trainLesson.do?action=getCommentData2&lessonId={lessonId}&pageNumber={pageNumber}&type={type}"
                .endsWith(action)) {
            if (success) {
                PageBean pageBean = (PageBean) data;
                if (pageBean != null) {
                    List<?> lessonComments = pageBean.getDataList();
                    adapter.addItems((List<LessonComment>) lessonComments);
                } else {
                    setupRetryListener();
                    statusView.showEmpty();
                }
            } else {
                if (pageNumber > 1) pageNumber--;
                setupRetryListener();
                statusView.showError();
                ToastUtils.showToast(getActivity(), getResources().getString(R.string.tip_get_data_failure));
            }
        }

    }

    /**
     * Every refresh callback appends the next page; nothing here clears the list.
     */
    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Raised before the request; onResult lowers it again when the request fails.
        pageNumber++;
        if (!lessonMode) {
            loader.loadCommentData(commentType, targetId, pageNumber);
        } else {
            loader.loadCommentData2(commentType, targetId, pageNumber);
        }

    }

    /**
     * Adapter over the shared comments list; each row view is inflated anew and convertView is not
     * reused.
     */
    class CourseCommentAdapter extends BaseAdapter {
        List<LessonComment> items = new ArrayList<LessonComment>();
        Context context;

        public CourseCommentAdapter(Context context, List<LessonComment> items) {
            this.context = context;
            this.items = items;
        }

        /**
         * Appends to the shared list, so the fragment's comments field sees the new items too.
         */
        public void addItems(List<LessonComment> lessonComments) {
            this.items.addAll(lessonComments);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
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
        public View getView(int position, View convertView, ViewGroup parent) {
            LessonComment comment = items.get(position);
            // get Views
            View view = View.inflate(context,
                    R.layout.item_course_comment_detail, null);
            ImageView iv_logo = (ImageView) view.findViewById(R.id.iv_logo);
            TextView tv_username = (TextView) view
                    .findViewById(R.id.tv_username);
            TextView tv_score_edu = (TextView) view
                    .findViewById(R.id.tv_score);
            TextView tv_comment_detail = (TextView) view
                    .findViewById(R.id.tv_comment);
            TextView tv_comment_time = (TextView) view
                    .findViewById(R.id.tv_time);
            TextView tv_reply = (TextView) view
                    .findViewById(R.id.tv_reply_title);
            TextView tv_reply_content = (TextView) view
                    .findViewById(R.id.tv_reply);
            TextView tv_user_name = (TextView) view
                    .findViewById(R.id.tv_un);
            TextView tv_user_role = (TextView) view
                    .findViewById(R.id.tv_role);
            RatingBar rb_score_edu = (RatingBar) view
                    .findViewById(R.id.rb_score);
            // set views
            tv_username.setText(comment.getPoster() != null ? comment.getPoster().getUsername() : "");
            tv_score_edu.setText(context.getResources().getString(R.string.str_edu_score));
            tv_comment_detail.setText(comment.getContent());
            tv_comment_time.setText(comment.getCreateTime());
            rb_score_edu.setRating(comment.getSatisfy());
            rb_score_edu.setFocusable(false);
            tv_user_name.setText(comment.getPoster() != null ? comment.getPoster().getUsername() : "");
            tv_user_role.setText(context.getResources().getString(R.string.str_user_role_parent));
            // Defaults to the parent label; rolecode "3" gives parent, "2" teacher and "4" child,
            // and any other code keeps the parent label.
            String roleTitle = context.getResources().getString(R.string.str_user_role_parent);
            if (comment.getPoster() != null) {
                if (comment.getPoster().getRolecode().equals("3")) {
                    roleTitle = context.getResources().getString(R.string.str_user_role_parent);
                } else if (comment.getPoster().getRolecode().equals("2")) {
                    roleTitle = context.getResources().getString(R.string.str_user_role_teacher);
                } else if (comment.getPoster().getRolecode().equals("4")) {
                    roleTitle = context.getResources().getString(R.string.str_user_role_child);
                }
                tv_user_role.setText(roleTitle);
                // For example, a poster with rolecode "2" is shown as the formatted name followed
                // by the teacher label in parentheses.
                tv_username.setText(NameFormatter.formatName(tv_username.getText().toString())+" (" + roleTitle + ")");
            }

            // Without a reply, the reply views keep the visibility and text from the layout.
            if (comment.getReply() != null) {
                LessonReply reply = comment.getReply();
                // Falls back to asterisks when there is no replier or the replier's name is empty.
                String name = "***";
                if (reply.getReplyer() != null && !StringChecker.isEmpty(reply.getReplyer().getUsername())) {
                    name = reply.getReplyer().getUsername();
                }
                // An empty reply hides both reply views, though the bare name is still set as the
                // text; otherwise the text is the name, a colon and the reply content.
                if (StringChecker.isEmpty(reply.getContent())) {
                    tv_reply.setVisibility(View.GONE);
                    tv_reply_content.setVisibility(View.GONE);
                } else {
                    tv_reply.setVisibility(View.VISIBLE);
                    tv_reply_content.setVisibility(View.VISIBLE);
                    name+=" : " + reply.getContent();
                }
                tv_reply_content.setText(name);
            }
            // A missing poster passes a null image URI to the image loader.
            ImageLoader.getInstance().displayImage(comment.getPoster() != null ? comment.getPoster().getAvatar() : null,
                    iv_logo);
            return view;

        }

    }

}
