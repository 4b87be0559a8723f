/*
 * Shows one advertised course, with its title, thumbnail and description, and then the
 * organization that offers the linked lesson. The advertisement either comes ready in the intent
 * or, when an id extra is given, is fetched from the server; the result re-enters through onResult
 * and then refreshContent. loadLessonDetail turns the advertisement's url field into a lesson id,
 * asks the ApiClient for the organization info and may record a click. onResult stores the
 * returned OrganizationInfo in orgInfo, which the consult and apply buttons read later. Network
 * checks choose between the content layout and the MultipleStatusView, whose retry button repeats
 * the load.
 */
package com.dordelix.best_learn.course_market;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.StarApplication;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.Advertisement;
import com.dordelix.best_learn.pojo.OrgClasses;
import com.dordelix.best_learn.pojo.OrganizationInfo;
import com.dordelix.best_learn.pojo.TrainLesson;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.AppUtil;
import com.dordelix.best_learn.util.NavigationUtils;
import com.dordelix.best_learn.util.FormValidator;
import com.dordelix.best_learn.util.ShareUtils;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.widget.MultipleStatusView;

public class CourseDetailActivity extends BaseActivity implements ResultCallback {
    private static final String TAG = CourseDetailActivity.class.getSimpleName();

    @ViewInject(R.id.tv_title) TextView titleView;
    @ViewInject(R.id.btn_share) ImageView shareButton;

    @ViewInject(R.id.rl_course_detail) RelativeLayout courseDetailLayout;
    @ViewInject(R.id.main_multiplestatusview) MultipleStatusView statusView;

    @ViewInject(R.id.btn_back) ImageButton backButton;

    @ViewInject(R.id.rl_course_header) RelativeLayout headerLayout;
    @ViewInject(R.id.iv_play) ImageView playButton;
    @ViewInject(R.id.iv_thumbnail) ImageView thumbnailView;

    @ViewInject(R.id.tv_course_desc) TextView descView;

    @ViewInject(R.id.rl_org_detail) RelativeLayout orgDetailLayout;

    /**
     * Created in loadData with this activity as its listener, so every response arrives in
     * onResult.
     */
    ApiClient dataLoader = null;

    /**
     * Parsed from the advertisement's url in loadLessonDetail. It stays -1 when parsing fails, and
     * that -1 is still sent in the org request and passed on by the apply button.
     */
    int lessonId = -1;

    /**
     * Read from the intent. The values 3 and 4 choose which id recordAccess reports and which
     * share title is used; any other value records nothing.
     */
    int countClickType = -1;

    int advertisementId = -1;

    Advertisement advertisement;

    /**
     * Path of the advertisement image, kept so the share dialog can reuse it. It stays as
     * initialised until showAdvertisement sees a non-null advertisement.
     */
    String imagePath = "";

    /**
     * Set only by a successful org-info response and null until then; the consult and apply
     * buttons read it.
     */
    OrganizationInfo orgInfo;

    private double longitude;
    private double latitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_detail);
        // Injection must run before bindRetryListener and loadData, which both use the injected
        // views.
        ViewUtils.inject(CourseDetailActivity.this);

        bindRetryListener();

        loadData();
    }

    /**
     * Retry re-checks the network and, if it is available, runs refreshContent with the current
     * advertisement instead of loadData. The intent extras are not read again and the
     * advertisement request is not repeated.
     */
    private void bindRetryListener() {
        statusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FormValidator.isNetworkAvailable(CourseDetailActivity.this)) {
                    statusView.setVisibility(View.GONE);
                    courseDetailLayout.setVisibility(View.VISIBLE);
                    refreshContent();
                } else {
                    statusView.setVisibility(View.VISIBLE);
                    courseDetailLayout.setVisibility(View.GONE);

                    ToastUtils.showToast(CourseDetailActivity.this,
                            getResources().getString(R.string.tip_no_net_please_check));
                    statusView.showNoNetwork();
                }
            }
        });
    }

    final void loadData() {
        shareButton.setVisibility(View.VISIBLE);

        dataLoader = new ApiClient(context);
        dataLoader.addListener(this);

        longitude = StarApplication.getInstance().longitude;
        latitude = StarApplication.getInstance().latitude;
        // The id extra takes priority: when it is present, the intent advertisement is ignored
        // until the fetched one replaces it in onResult.
        advertisementId = getIntent().getIntExtra("KEY_ARG_ADVERTISMENT_ID", -1);
        advertisement = (Advertisement) getIntent().getSerializableExtra("KEY_COURSE_AD");
        countClickType = getIntent().getIntExtra("KEY_ARG_COUNT_CLICK_TYPE", -1);

        if (advertisementId != -1) {
            showProgress();

            // Only progress is shown here; the views are filled once onResult receives the
            // advertisement and calls refreshContent.
            dataLoader.getAdvertisementById(advertisementId);
        } else {
            // Fills the views from the intent advertisement before the network check, so the
            // title, image and description appear even when offline.
            showAdvertisement(advertisement);
            if (FormValidator.isNetworkAvailable(CourseDetailActivity.this)) {
                statusView.setVisibility(View.GONE);
                courseDetailLayout.setVisibility(View.VISIBLE);

                loadLessonDetail();
            } else {
                statusView.setVisibility(View.VISIBLE);
                courseDetailLayout.setVisibility(View.GONE);

                ToastUtils.showToast(CourseDetailActivity.this,
                        getResources().getString(R.string.tip_no_net_please_check));
                statusView.showNoNetwork();
            }
        }
    }

    /**
     * Same steps as the else branch of loadData, reused by retry and after the advertisement
     * arrives from the server.
     */
    private void refreshContent() {
        showAdvertisement(advertisement);
        if (FormValidator.isNetworkAvailable(CourseDetailActivity.this)) {
            statusView.setVisibility(View.GONE);
            courseDetailLayout.setVisibility(View.VISIBLE);

            loadLessonDetail();
        } else {
            statusView.setVisibility(View.VISIBLE);
            courseDetailLayout.setVisibility(View.GONE);

            ToastUtils.showToast(CourseDetailActivity.this,
                    getResources().getString(R.string.tip_no_net_please_check));
            statusView.showNoNetwork();
        }
    }

    private void loadLessonDetail() {
        // Hides the header, org section and back button and shows the play icon before the
        // request; nothing in this class shows those three again.
        headerLayout.setVisibility(View.GONE);
        orgDetailLayout.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
        playButton.setVisibility(View.VISIBLE);
        lessonId = -1;
        try {
            // The url field holds the lesson id as text, so " 42 " trims to 42. A non-numeric url,
            // or a null advertisement or url, throws inside the try and leaves lessonId at -1.
            lessonId = Integer.parseInt(advertisement.getUrl().trim());
        } catch (Exception e) {
            Log.i(TAG, "------>>>parse the lessonId has exception！！！");
            e.printStackTrace();
        }
        showProgress();

        dataLoader.loadOrgInfoByLessonId(longitude, latitude, lessonId);

        // Type 3 records the lesson id and type 4 records the advertisement id, the latter only
        // when an advertisement exists. Both calls follow the org request without waiting for its
        // answer.
        if(countClickType==3){
            dataLoader.recordAccess(lessonId,3);
        }else if(countClickType==4 && advertisement != null){
            dataLoader.recordAccess(advertisement.getId(),4);
        }
    }

    private void showAdvertisement(Advertisement advertisement) {
        // A null advertisement leaves the views as they were.
        if (advertisement != null) {
            imagePath = advertisement.getPath();

            titleView.setText(advertisement.getName());
            ImageLoader.getInstance().displayImage(imagePath, thumbnailView);
            descView.setText(advertisement.getDesc());
        }
    }

    @OnClick({2131230960, 2131231377, 2131231378, 2131232266, 2131230762, 2131230761, 2131231508})
    public void viewOnclick(View v) {
        // The back buttons close the activity; the thumbnail, play icon and logo open the video
        // for the current advertisement.
        switch (v.getId()) {
            case R.id.tv_back:
            case R.id.btn_back:
                finish();

                break;
            case R.id.iv_thumbnail:
            case R.id.iv_play:
            case R.id.iv_logo:
                Log.i(TAG, "======>>>tv_apply click");

                NavigationUtils.playSpecVideo(CourseDetailActivity.this, advertisement);

                break;
            case R.id.rl_consult:
                Log.i(TAG, "======>>>rl_consult click");

                // Without loaded org info the consult click does nothing.
                if (orgInfo != null) {
                    AppUtil.callPhone(context, orgInfo.getPhone());
                }

                break;
            case R.id.tv_apply:
                Log.i(TAG, "======>>>tv_apply click");

                // Wraps orgInfo together with a lesson that holds only lessonId, so the org detail
                // screen gets both. orgInfo may still be null here if the request has not
                // succeeded.
                OrgClasses orgClass = new OrgClasses();
                orgClass.setOrgInfo(orgInfo);

                TrainLesson trainLesson = new TrainLesson();
                trainLesson.setId(lessonId);

                NavigationUtils.openCourseOrgDetail(getContext(), orgClass, trainLesson);
                break;
            case R.id.btn_share:
                // Default title. Count type 3 switches to another title, while type 4 keeps the
                // default.
                String shareTitle = "好课推荐";

                if(countClickType == 3){
                    shareTitle = "公开课";
                }else if(countClickType == 4){
                    shareTitle = "好课推荐";
                }

                // Without an advertisement there is no name or id to share, so the click is
                // ignored.
                if (advertisement == null) {
                    break;
                }
                // The link is built by putting the advertisement id into the {id} placeholder, so
                // id 7 gives a link ending in id=7; imagePath supplies the picture.
                ShareUtils.showShareWithImage(CourseDetailActivity.this, shareTitle, advertisement.getName(),
                        "http://client.studyhub.example/ws/share.do?action=shareGoodLesson&id={id}"
                                .replace("{id}", String.valueOf(advertisement.getId())), null, imagePath);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResult(String tag, Object obj, boolean success) {
        // Progress is dismissed for every response, whichever request it answers.
        dismissProgress();

        // Responses are told apart by checking that the tag is a suffix of a request template; a
        // tag that matches neither template is ignored.
        if ("http://client.example/ws/trainLesson.do?action=getOrgInfoByLessonId&longitude={longitude}&latitude={latitude}&lessonId={lessonId}"
                .endsWith(tag)) {
            if (success) {
                orgInfo = (OrganizationInfo) obj;

                // A successful response with no body counts as empty data, so the empty view is
                // shown with a failure toast.
                if (orgInfo == null) {
                    // Rebinds the retry listener before switching the status view to the empty or
                    // error state, so its retry button reruns refreshContent.
                    bindRetryListener();
                    statusView.showEmpty();

                    ToastUtils.showToast(context,
                            getResources().getString(R.string.tip_get_data_failure));
                }
            } else {
                bindRetryListener();
                statusView.showError();

                ToastUtils.showToast(context,
                        getResources().getString(R.string.tip_get_data_failure));
            }
        } else if ("http://client.example/ws/share.do?action=getAdvertisementById&id={id}".endsWith(tag)) {
            if (success) {
                // The fetched advertisement replaces any advertisement from the intent before the
                // views and the lesson request are redone.
                advertisement = (Advertisement) obj;
                refreshContent();
            } else {
                ToastUtils.showToast(context,
                        getResources().getString(R.string.tip_get_data_failure));
            }
        }
    }
}
