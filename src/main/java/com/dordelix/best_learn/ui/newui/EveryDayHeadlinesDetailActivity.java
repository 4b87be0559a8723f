/*
 * Shows one headline invitation in detail: its HTML article in a WebView, the author, keyword
 * tags, an optional video, a link button, a paged comment list and a comment box. initViews takes
 * the invitation or its id from the launching Intent and asks ApiClient for the full record.
 * onResult routes each response by URL to bindInvitation, comment paging, comment posting or
 * course-package navigation. The first comment page arrives inside the invitation record, so
 * pageNumber starts at 2 and advances after each loaded page. openSkipLink sets packageType, and
 * onResult reads it back to choose the package screen.
 */
package com.dordelix.best_learn.ui.newui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.adapter.BaseListAdapter;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.course_market.ScrollViewWithListView;
import com.dordelix.best_learn.pojo.CoursePackage;
import com.dordelix.best_learn.pojo.Invitation;
import com.dordelix.best_learn.pojo.InvitationComment;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.SensitiveWord;
import com.dordelix.best_learn.pojo.TrainLesson;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.FormatUtil;
import com.dordelix.best_learn.util.NavigationUtils;
import com.dordelix.best_learn.util.ShareUtils;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;
import com.dordelix.best_learn.widget.CircleImageView;
import com.dordelix.best_learn.widget.XCFlowLayout;
import com.dordelix.best_learn.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 文 件 名: EveryDayHeadlinesDetailActivity.java
 * 描 述：三好头条详情
 */
public class EveryDayHeadlinesDetailActivity extends BaseActivity implements ResultCallback {

    private static final String TAG = EveryDayHeadlinesDetailActivity.class.getSimpleName();
    @ViewInject(R.id.tv_account)
    TextView authorView;
    @ViewInject(R.id.tv_title)
    TextView titleView;
    @ViewInject(R.id.btn_skip_link)
    Button linkButton;
    @ViewInject(R.id.btn_share)
    ImageButton shareButton;
    @ViewInject(R.id.et_input)
    EditText inputEdit;
    @ViewInject(R.id.tv_check_more)
    TextView checkMoreView;
    @ViewInject(R.id.webView)
    WebView webView;

    ApiClient api;

    @ViewInject(R.id.pull_refresh_list)
    ScrollViewWithListView commentList;
    @ViewInject(R.id.rl_vedio)
    RelativeLayout videoLayout;
    @ViewInject(R.id.iv_vedio)
    ImageView videoImage;
    @ViewInject(R.id.tab_add_teacher)
    TableRow teacherRow;
    CommentAdapter commentAdapter;
    /**
     * The signed-in user, read from UserPrefs in initViews; its uid is sent as the author of
     * posted comments.
     */
    User user;

    /**
     * Replaced by the server's full record once getInvitationById succeeds; the share, link and
     * comment actions read it and do nothing while it is null.
     */
    private Invitation invitation;
    private int invitationId;

    XCFlowLayout tagsLayout;
    View tagView;

    List<SensitiveWord> sensitiveWords = new ArrayList<SensitiveWord>();

    List<InvitationComment> comments = new ArrayList<InvitationComment>();

    int pageNumber = 2;// 默认加载第二页 第一页已经显示在界面上
    /**
     * Set to 2 or 3 by openSkipLink before a package request, so that onResult knows which screen
     * to open for the returned package.
     */
    int packageType = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_everyday_headlines_detail);
        ViewUtils.inject(this);
        initViews();
    }

    private void initViews() {
        titleView.setText("三好头条详情");
        shareButton.setVisibility(View.VISIBLE);
        user = UserPrefs.loadUser(context);
        // 加载html文章
        WebSettings settings = webView.getSettings();
        // JavaScript must be on because scaleImages runs a javascript: URL after each page load.
        settings.setJavaScriptEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setWebViewClient(new ArticleWebViewClient());

        commentAdapter = new CommentAdapter(this, comments);
        commentList.setAdapter(commentAdapter);

        api = new ApiClient(context);
        api.addListener(this);

        invitation = (Invitation) getIntent().getSerializableExtra("KEY_ARG_INVITATION");
        invitationId = getIntent().getIntExtra("KEY_ARG_INVITATION_ID", -1);
        // The serialized invitation's id is used only when no id extra was passed (default -1);
        // otherwise the id extra is requested as given.
        if (invitationId == -1 && invitation != null) {
            showLoading();
            api.loadInvitation(invitation.getId());
        } else {
            showLoading();
            api.loadInvitation(invitationId);
        }
    }

    /**
     * 设置宽度
     */
    private void scaleImages() {
        // Injects a script that sets every img in the loaded page to full width with automatic
        // height, so pictures fit the single-column layout.
        webView.loadUrl("javascript:(function(){" + "var objs = document.getElementsByTagName('img'); "
                + "for(var i=0;i<objs.length;i++)  " + "{" + "var img = objs[i];       "
                + "img.style.width = '100%';       " + "img.style.height = 'auto';   " + "}" + "})()");
    }

    /**
     * View绑定点击事件
     */
    @OnClick({R.id.iv_back, R.id.btn_skip_link, R.id.btn_share, R.id.tv_check_more, R.id.tv_send})
    public void viewOnclick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:// 返回
                finish();
                break;

            case R.id.btn_skip_link:// 跳转对应路径
                openSkipLink();
                break;
            case R.id.tv_check_more:// 加载更多
                loadMoreComments();
                break;
            case R.id.tv_send:// 发送
                submitComment();
                break;

            case R.id.btn_share:// 分享
                if (invitation != null) {
                    // The share link is built by putting the invitation id into the {id}
                    // placeholder, e.g. id 42 gives ...&id=42.
                    ShareUtils.showShareWithComment(this, "今日头条", invitation.getTitle(), "http://service.example/ws/share.do?action=shareInvitation&id={id}".replace(
                            "{id}", String.valueOf(invitation.getId())), "今日头条");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 跳转对应路径
     */
    private void openSkipLink() {
        if (invitation != null) {
            // The flag selects the target: 0 treats url as a web address, 1 as a training lesson
            // id, 2 and 3 as a course package id, and 4 and 5 open fixed screens; any other value
            // does nothing.
            if (invitation.getFlag() == 0) {
                NavigationUtils.openUrl(context, invitation.getUrl());
            }
            else if (invitation.getFlag() == 1) {
                TrainLesson trainLesson = new TrainLesson();
                // For flag 1, url has to hold a decimal integer, because Integer.valueOf throws
                // NumberFormatException otherwise.
                trainLesson.setId(Integer.valueOf(invitation.getUrl()));
                NavigationUtils.openCourseOrgDetail(context, null, trainLesson);
            }
            else if (5 == invitation.getFlag()) {
                NavigationUtils.openSecretNew(context);
            }
            else if (4 == invitation.getFlag()) {
                NavigationUtils.openThreeGoodCourse(context);
            }
            else if (2 == invitation.getFlag()) {

                // packageType selects the second argument: 2 sends 1 and 3 sends 2, since the
                // conditional yields 1 only when packageType is 2.
                packageType = 2;
                api.loadCoursePackage(Integer.valueOf(invitation.getUrl()).intValue(),
                        packageType != 2 ? 2 : 1);
            }
            else if (3 == invitation.getFlag()) {
                packageType = 3;
                api.loadCoursePackage(Integer.valueOf(invitation.getUrl()).intValue(),
                        packageType != 2 ? 2 : 1);

            }
        }
    }

    /**
     * 加载更多评论
     */
    private void loadMoreComments() {
        if (invitation == null) {
            return;
        }
        // Requests the current pageNumber, which onResult advances after each page, so repeated
        // taps go through pages 2, 3 and on.
        showLoading();
        // 加载评论列表
        api.loadInvitationComments(pageNumber, invitation.getId());
    }

    /**
     * 发送评论
     */
    private void submitComment() {
        if (invitation != null) {
            // The text is trimmed before it is sent.
            String content = inputEdit.getText().toString().trim();
            long myId = user.getUid();
            showLoading();

            api.saveInvitationComment(myId, invitation.getId(), content);
        }
    }

    /**
     * 重置并重新加载评论
     */
    private void resetAndReloadComments() {
        // Runs after a successful post: it clears the input and the rows and restarts at page 1,
        // so the new comment shows in the reloaded first page.
        inputEdit.setText("");

        commentAdapter.clear();
        pageNumber = 1;
        api.loadInvitationComments(pageNumber, invitation.getId());
    }

    @Override
    public void onResult(String url, Object result, boolean isSuccessful) {
        // Loading is dismissed for every response before the URL is matched.
        dismissLoading();
        // Each branch matches its request when the reported url is a suffix of that request's
        // template; the package branch below needs an exact match.
        if ("http://client.example/ws/trainLesson.do?action=getInvitationById&id={id}".endsWith(url)) {
            if (isSuccessful) {
                invitation = (Invitation) result;
                bindInvitation(invitation);
            } else {
                ToastUtils.showToast(context, getResources().getString(R.string.tip_get_data_failure));
            }
        } else if ("http://client.example/ws/trainLesson.do?action=saveInvitationComment".endsWith(url)) {
            if (isSuccessful) {
                resetAndReloadComments();
                ToastUtils.showToast(context, getResources().getString(R.string.tip_commont_on_success));
            } else {
                ToastUtils.showToast(context, getResources().getString(R.string.tip_commont_on_defeat));
            }
        } else if ("http://client.example/ws/trainLesson.do?action=getInvitationCommentList&pageNumber={pageNumber}&id={id}"
                .endsWith(url)) {
            if (isSuccessful) {
                PageBean pageBean = (PageBean) result;

                if (pageBean.getDataList() != null && pageBean.getDataList().size() > 0) {
                    // Page 1, as requested by resetAndReloadComments, replaces the rows and
                    // re-enables check more, which an earlier last page may have disabled.
                    if (pageNumber == 1) {
                        if (pageBean.getDataList().size() == 0) {
                            ToastUtils.showToast(context, getResources().getString(R.string.tip_have_no_data));
                            return;
                        } else {
                            commentAdapter.clear();
                            checkMoreView.setEnabled(true);
                        }
                    }
                    commentAdapter.addAll(pageBean.getDataList());

                    // After adding, pageNumber points at the next page; once it passes pageCount,
                    // the last page has been shown. E.g. with pageCount 3, loading page 3 sets
                    // pageNumber to 4 and disables check more.
                    pageNumber = pageNumber + 1;
                    if (pageNumber > pageBean.getPageCount()) {// 当前加载的是最后一页
                        checkMoreView.setEnabled(false);
                    }
                } else {
                    ToastUtils.showToast(context, getResources().getString(R.string.tip_have_no_data));
                }
            }
        } else if ("http://client.example/ws/trainLesson.do?action=getCoursePackage&num={num}&id={id}".equals(url)) {
            CoursePackage cp = (CoursePackage) result;
            if (isSuccessful) {
                // Type 2 opens the course chooser with detail; type 3 opens the package chooser
                // when getDiy is 0 and the fixed package view otherwise.
                if (packageType == 2) {
                    NavigationUtils.openCourseChooseWithDetail(context, cp, true);
                } else if (packageType == 3) {
                    if (cp.getDiy() == 0) {
                        NavigationUtils.openSecretPackageChooseWithDetail(context, cp, true, 0);
                    } else {
                        NavigationUtils.openSecretPackageFixed(context, cp);
                    }
                }
            }

        }
    }

    /**
     * 绑定界面数据
     */
    private void bindInvitation(Invitation invitation) {
        // The tag row shows only when there are sensitive words; its height is reset on every tag,
        // but the final value depends only on the word count.
        sensitiveWords = invitation.getSensitiveWords();
        if (sensitiveWords != null && sensitiveWords.size() > 0) {
            teacherRow.setVisibility(View.VISIBLE);
            tagsLayout = (XCFlowLayout) findViewById(R.id.flowlayout);
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // MarginLayoutParams margins are in raw pixels, not dp.
            params.leftMargin = 5;
            params.rightMargin = 5;
            params.topMargin = 5;
            params.bottomMargin = 5;
            // Old tags are removed first so that binding again does not duplicate them.
            tagsLayout.removeAllViews();
            for (int i = 0; i < sensitiveWords.size(); i++) {
                tagView = View.inflate(context, R.layout.item_course_add_tags, null);
                TextView tv = (TextView) tagView.findViewById(R.id.tv_add);
                ImageView imageview = (ImageView) tagView.findViewById(R.id.imv_del);
                // The tags here are for display only, so their delete icon is hidden.
                imageview.setVisibility(View.GONE);
                tv.setText(sensitiveWords.get(i).getSensitiveWord());
                // 重新设置行的高度
                LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) teacherRow.getLayoutParams();
                // The height is 55dp for every started group of three tags. For example, 4 words
                // give (4 + 2) / 3 = 2 rows, which is 110dp converted to pixels.
                params1.height = DensityUtil.dip2px(context, 55.0F) * ((sensitiveWords.size() + 2) / 3);
                teacherRow.setLayoutParams(params1);

                tagsLayout.addView(tagView, params);
            }
        }

        // Type 0 shows the author name and the link button; other types hide the button and show
        // the posting user's username passed through FormatUtil.maskPhone.
        if (invitation.getType() == 0) {
            linkButton.setVisibility(View.VISIBLE);
            authorView.setText(invitation.getAuthor());
        } else {
            linkButton.setVisibility(View.GONE);
            authorView.setText(FormatUtil.maskPhone(invitation.getUser().getUsername()));
        }
        // Errors while loading the content are only logged, so the rest of the screen still binds.
        try {
            loadHtml(invitation.getContent());
        } catch (Exception e) {
            Log.i(TAG, "initHtmlCode has some exception===>>>" + e.getMessage());
        }
        // The video block appears only when a video URL exists; its cover image is optional.
        if (!TextUtils.isEmpty(invitation.getVideoUrl())) {
            videoLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(invitation.getVideoImg())) {
                ImageLoader.getInstance().displayImage(invitation.getVideoImg(), videoImage);
            }
            videoLayout.setOnClickListener(new VideoClickListener(this, invitation));
        } else {
            videoLayout.setVisibility(View.GONE);
        }
        // The comments embedded in the record form the first page, which is why pageNumber starts
        // at 2.
        if (invitation.getComments() != null) {
            if (commentAdapter != null) {
                commentAdapter.addAll(invitation.getComments());
            }
        }
    }

    private void loadHtml(String content) {
        if (webView != null) {
            if (!TextUtils.isEmpty(content)) {
                webView.setVisibility(View.VISIBLE);
                webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
            } else {
                webView.setVisibility(View.GONE);
            }

        }
    }

    /**
     * 评论适配器
     */
    class CommentAdapter extends BaseListAdapter<InvitationComment> {
        public CommentAdapter(Context context, List<InvitationComment> dataSource) {
            super(context, dataSource);
        }

        @Override
        public View getItemView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a new row and ignores the incoming convertView, so rows are not
            // recycled.
            CommentViewHolder holer = new CommentViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_org_detail, null);
            holer.logoView = (CircleImageView) convertView.findViewById(R.id.iv_logo);
            holer.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holer.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            holer.descView = (TextView) convertView.findViewById(R.id.tv_desc);
            if (getItems() != null && getItems().get(position) != null) {
                InvitationComment comment = getItems().get(position);
                ImageLoader.getInstance().displayImage(comment.getUser().getAvatar(), holer.logoView);
                holer.nameView.setText(comment.getUser().getPetName());
                holer.timeView.setText(comment.getCreateTime());
                holer.descView.setText(comment.getContent());
            }
            return convertView;
        }

        class CommentViewHolder {
            CircleImageView logoView;
            TextView nameView, timeView, descView;
        }
    }

    /**
     * 加载网页
     */
    private class ArticleWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Images are resized only after the page finishes, when all its img elements exist.
            scaleImages();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Links clicked in the article load in this same WebView; returning true tells the
            // WebView that the navigation is handled.
            view.loadUrl(url);
            return true;
        }
    }

}
