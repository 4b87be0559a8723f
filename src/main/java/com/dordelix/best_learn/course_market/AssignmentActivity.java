/*
 * Loads one homework assignment by answer id, shows its title, content and attached media, and
 * lets the student build an answer from text plus up to three media slots. Each slot can hold a
 * camera or gallery image, a recorded or picked audio file, or one video, and every local file is
 * posted to the upload endpoint as soon as it is chosen. Slot clicks set selectedSlot, which every
 * later dialog, activity result and upload step reads to know which preview to update. A video
 * goes through PublishCzTimePicActivity and returns through onNewIntent with its url and cover
 * values. Submitting sends the text, the video values and the comma-joined slot paths through
 * ApiClient, and onResult closes the screen once the save succeeds.
 */
package com.dordelix.best_learn.course_market;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaRecorder;
import android.media.MediaRecorder.AudioEncoder;
import android.media.MediaRecorder.AudioSource;
import android.media.MediaRecorder.OutputFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordelix.best_learn.ApiUrls;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.ArrangeHomeWork;
import com.dordelix.best_learn.pojo.ArrangeHomeWorkDatil;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.pojo.Video;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.ui.ImageViewScaleActivity;
import com.dordelix.best_learn.util.BitmapUtil;
import com.dordelix.best_learn.util.BitmapUtils2;
import com.dordelix.best_learn.util.CryptoUtil;
import com.dordelix.best_learn.util.DownloadUtils;
import com.dordelix.best_learn.util.FileUtil;
import com.dordelix.best_learn.util.ImagePathUtils;
import com.dordelix.best_learn.util.StringChecker;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers itself as the ResultCallback of its own ApiClient, so both network replies (detail
 * load and answer save) arrive in onResult, distinguished by the resultCode string.
 */
public class AssignmentActivity extends BaseActivity implements ResultCallback  {

    @ViewInject(R.id.tv_title)  private TextView titleText;
    @ViewInject(R.id.et_content) private TextView contentEdit;
    @ViewInject(R.id.tv_ass_title) private TextView assignmentTitle;
    @ViewInject(R.id.tv_ass_content) private TextView assignmentContent;
    @ViewInject(R.id.iv_top1) private ImageView topImage1;
    @ViewInject(R.id.iv_top2) private ImageView topImage2;
    @ViewInject(R.id.iv_top3) private ImageView topImage3;
    @ViewInject(R.id.iv_graphic1) ImageView graphicImage1;
    @ViewInject(R.id.iv_graphic2) ImageView graphicImage2;
    @ViewInject(R.id.iv_graphic3) ImageView graphicImage3;
    @ViewInject(R.id.tv_tishi) TextView tipText;
    @ViewInject(R.id.ll_pic) LinearLayout picLayout;
    /**
     * Created in initView; this activity is added as its listener before any request is made, so
     * no reply can be missed.
     */
    private ApiClient presenter ;
    /**
     * Video values delivered by onNewIntent; a non-empty outPic also hides the video option in
     * chooseMedia, so an answer carries at most one video.
     */
    String outUrl = "";
    String outPic = "";
    int selectedSlot = 11; // image selected: 11图一 12图二 13图三
    /**
     * Rebuilt from the three slot paths on every submit, so it never keeps paths from an earlier
     * attempt.
     */
    private String attachments = "";
    private String answerText  = "";
    /**
     * Read from the launching intent; both default to 0 when the extra is absent, and answerId
     * keys the detail request while both go into the save call.
     */
    private int answerId = 0;
    private int workId = 0;
    private ArrangeHomeWorkDatil homeWorkDetail = null;
    /**
     * Whole megabytes, truncated by integer division in onActivityResult; compared against 10 to
     * decide whether a picked video may continue.
     */
    private long videoSizeMb = 0;
    private final int maxItems = 5;
    // 拍照得到的图片路径，按图一、图二、图三区分
    protected String imagePath1;
    protected String imagePath2;
    protected String imagePath3;
    /**
     * Filesystem path resolved from the request-1227 video pick; it is null when the content uri
     * cannot be resolved.
     */
    String videoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assignment);
        ViewUtils.inject(this);
        initView();
    }

    /**
     * The detail request is async; showLoading here is balanced by the dismissLoading at the top
     * of onResult, which runs whether or not the request succeeded.
     */
    private void initView(){
        titleText.setText("布置作业");
        workId = getIntent().getIntExtra("workid",0);
        answerId = getIntent().getIntExtra("answerId",0);
        presenter = new ApiClient(this);
        presenter.addListener(this);
        showLoading();
        presenter.getHomeworkDetailResult(answerId);
    }

    /**
     * Slot clicks only record which slot (11, 12 or 13) the user tapped and defer to chooseMedia,
     * which decides between delete and add.
     */
    @OnClick({R.id.tv_sure,R.id.iv_graphic1,R.id.iv_graphic2,R.id.iv_graphic3,R.id.iv_back})
    public void clickView(View v) {
        switch (v.getId()) {
            case R.id.tv_sure:
                answerText =  contentEdit.getText().toString();
                // Reset before rebuilding so the value reflects only the slots that are filled
                // right now.
                attachments = "";
                attachments = joinAttachments();
                // Submission needs at least one of text, video url, video cover or slot
                // attachments; with all four empty only a toast is shown and no request is made.
                if (StringChecker.isEmpty(answerText) && StringChecker.isEmpty(outUrl) && StringChecker.isEmpty(outPic) && StringChecker.isEmpty(attachments)) {
                    ToastUtils.showToast(context,"视频、图片、音频、文字四项完成一项就可提交");
                }else {
                    showLoading();
                    presenter.saveHomeWorkAnswer(workId, answerText, outUrl, attachments,outPic,answerId);
                }
                break;
            case R.id.iv_graphic1:
                selectedSlot = 11;
                chooseMedia();
                break;
            case R.id.iv_graphic2:
                selectedSlot = 12;
                chooseMedia();
                break;
            case R.id.iv_graphic3:
                selectedSlot = 13;
                chooseMedia();
                break;
            case R.id.iv_back:
                finish();
            default:
                break;
        }
    }

    /**
     * Joins the non-empty slot paths in slot order with commas and drops the trailing comma, e.g.
     * slotPath1 "a", slotPath2 "", slotPath3 "c" builds "a,c," and returns "a,c"; with all three
     * empty it returns "".
     */
    private String joinAttachments() {
        String uploadstr = "";
        StringBuilder uploadAtta = new StringBuilder();
        if (!TextUtils.isEmpty(slotPath1)) {
            uploadAtta.append(slotPath1).append(",");
        }
        if (!TextUtils.isEmpty(slotPath2)) {
            uploadAtta.append(slotPath2).append(",");
        }
        if (!TextUtils.isEmpty(slotPath3)) {
            uploadAtta.append(slotPath3).append(",");
        }
        uploadstr = uploadAtta.toString();
        if (!TextUtils.isEmpty(uploadstr)) {
            // Only trimmed when something was appended, so the empty case never calls substring
            // with a negative end.
            uploadstr = uploadstr.substring(0, uploadstr.length() - 1);
        }
        return uploadstr;
    }

    @Override
    public void onResult(String resultCode, Object result, boolean success) {
        dismissLoading();
        if ("http://client.example/ws/user.do?action=getHomeworkDatilResult&id={id}".equals(resultCode)){
            if (success){
                // The detail reply wraps an ArrangeHomeWorkDatil in a ResponseMsg; showHomework
                // reads it from the field rather than taking a parameter.
                homeWorkDetail = ((ResponseMsg<ArrangeHomeWorkDatil>)result).getT();
                showHomework();
            }else {
                ToastUtils.showToast(context, result != null ? (String) result : getResources().getString(R.string.tip_get_data_failure));
            }
        }
        if ("http://client.example/ws/user.do?action=saveHomeWorkAnswer".equals(resultCode)){
            // On success the toast shows the server's message from the ResponseMsg; on failure it
            // uses the same String-or-null rule as the detail branch.
            ToastUtils.showToast(context, success ? ((ResponseMsg<?>) result).getMsg()
                    : result != null ? (String) result : getResources().getString(R.string.tip_get_data_failure));
            if(success){
                // Result code 400 is what the launching screen receives before this one finishes;
                // it is set only after a successful save.
                setResult(400);
                finish();
            }
        }
    }

    /**
     * Fills the header from the detail: the user's name replaces the default title, empty
     * title/content rows are hidden, and the three top thumbnails are assigned from the image
     * paths and optional video.
     */
    private void showHomework(){
        if (!TextUtils.isEmpty(homeWorkDetail.getPetname())){
            titleText.setText(homeWorkDetail.getPetname());
        }
        ArrangeHomeWork aw = null;
        aw = homeWorkDetail.getArrangeHomeWorks();
        if (aw != null){
            if (!TextUtils.isEmpty(aw.getTitle())){
                assignmentTitle.setText("题目：" + aw.getTitle());
            }else {
                assignmentTitle.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(aw.getContent())){
                assignmentContent.setText("作业内容：" + aw.getContent());
            }else {
                assignmentContent.setVisibility(View.GONE);
            }
            String url = aw.getVideo();
            String pic = aw.getVideoImg();
            List<String> imgs = aw.getPaths();
            if (imgs != null){
                // Images take the leading thumbnails and a video (which needs both url and cover)
                // takes the next free one: 0 images gives video in slot 1 or no row; 1 image gives
                // image, then video or hidden, then hidden; 2 images gives two images, then video
                // or hidden. Lists longer than three match no case and leave the views as laid
                // out.
                switch (imgs.size()){
                    case 0:
                        if (!TextUtils.isEmpty(aw.getVideo()) && !TextUtils.isEmpty(aw.getVideoImg())){
                            showThumbnail(pic, topImage1);
                            setClickPlay(url,topImage1,1);
                            topImage2.setVisibility(View.GONE);
                            topImage3.setVisibility(View.GONE);
                        }else {
                            picLayout.setVisibility(View.GONE);
                        }
                        break;
                    case 1:
                        showThumbnail(imgs.get(0).toString(), topImage1);
                        setClickPlay(imgs.get(0).toString(),topImage1,-1);
                        if (!TextUtils.isEmpty(aw.getVideo()) && !TextUtils.isEmpty(aw.getVideoImg())){
                            showThumbnail(pic, topImage2);
                            setClickPlay(url,topImage2,1);
                        }else {
                            topImage2.setVisibility(View.GONE);
                        }
                        topImage3.setVisibility(View.GONE);
                        break;
                    case 2:
                        showThumbnail(imgs.get(0).toString(), topImage1);
                        showThumbnail(imgs.get(1).toString(), topImage2);
                        setClickPlay(imgs.get(0).toString(),topImage1,-1);
                        setClickPlay(imgs.get(1).toString(),topImage2,-1);
                        if (!TextUtils.isEmpty(aw.getVideo()) && !TextUtils.isEmpty(aw.getVideoImg())){
                            showThumbnail(pic, topImage3);
                            setClickPlay(url,topImage3,1);
                        }else {
                            topImage3.setVisibility(View.GONE);
                        }
                        break;
                    // With three images the third thumbnail shows the video when there is one, so
                    // the third image is shown only when no video exists.
                    case 3:
                        showThumbnail(imgs.get(0).toString(), topImage1);
                        showThumbnail(imgs.get(1).toString(), topImage2);
                        setClickPlay(imgs.get(0).toString(),topImage1,-1);
                        setClickPlay(imgs.get(1).toString(), topImage2, -1);
                        if (!TextUtils.isEmpty(aw.getVideo()) && !TextUtils.isEmpty(aw.getVideoImg())){
                            showThumbnail(pic, topImage3);
                            setClickPlay(url, topImage3, 1);
                        }else {
                            setClickPlay(imgs.get(2).toString(),topImage3,-1);
                            showThumbnail(imgs.get(2).toString(),topImage3);
                        }
                        break;
                }
            }else {
                // A null list is handled like an empty one: a video alone goes in the first
                // thumbnail, otherwise the whole picture row is hidden.
                if (imgs == null && !TextUtils.isEmpty(aw.getVideo()) && !TextUtils.isEmpty(aw.getVideoImg())){
                    showThumbnail(pic, topImage1);
                    setClickPlay(url,topImage1,1);
                    topImage2.setVisibility(View.GONE);
                    topImage3.setVisibility(View.GONE);
                }else {
                    picLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Audio paths get the fixed mp3 icon and image paths are loaded by the shared ImageLoader; a
     * path that is neither leaves the view unchanged, and any loader exception is swallowed.
     */
    private void showThumbnail(String thumbPath,ImageView topImage){
        if (FileUtil.isAudioFile(thumbPath)){
            topImage.setImageDrawable(getResources().getDrawable(R.drawable.mp3));
        }else if (FileUtil.isImageFile(thumbPath)){
            try {
                ImageLoader.getInstance().displayImage(thumbPath, topImage);
            } catch (Exception e) {
            }
        }
    }

    /**
     * type 1 marks the video thumbnail and -1 an image, as passed by showHomework; the listener
     * gets the activity so it can call back into the methods below.
     */
    private void setClickPlay(final String path, ImageView image, final int type){
        image.setOnClickListener(new AssignmentClickListener(this, path, type));
    }
    /**
     * Asks for confirmation before playback; only the positive button acts, handing the url to
     * DownloadConfirmListener, and cancel just closes the dialog.
     */
    void confirmPlayAudio(final String fileUrl) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("是否开始播放此音频？");
        builder.setPositiveButton(getResources().getString(R.string.tip_sure),
                new DownloadConfirmListener(this, fileUrl));
        builder.setNegativeButton(getResources().getString(R.string.tip_cancel),
                null);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Opens the zoomable image viewer, passing the url under the "imagePath" extra.
     */
    final void openImageViewer(final String imgurl) {
        Intent i = new Intent(this, ImageViewScaleActivity.class);
        i.putExtra("imagePath", imgurl);
        this.startActivity(i);
    }
    /**
     * A filled slot is offered for deletion instead of replacement: a slot matching slotType (the
     * video slot) goes to the remote-delete dialog, a slot with a local path to the local-delete
     * dialog. Only an empty slot opens the type picker.
     */
    private void chooseMedia () {
        if (selectedSlot == 11 && slotType == 1) {
            confirmDeleteRemote();
        } else if (selectedSlot == 11 && !TextUtils.isEmpty(slotPath1)) {
            confirmDeleteLocal();
        } else if (selectedSlot == 12 && slotType == 2) {
            confirmDeleteRemote();
        } else if (selectedSlot == 12 && !TextUtils.isEmpty(slotPath2)) {
            confirmDeleteLocal();
        } else if (selectedSlot == 13 && slotType == 3) {
            confirmDeleteRemote();
        } else if (selectedSlot == 13 && !TextUtils.isEmpty(slotPath3)) {
            confirmDeleteLocal();
        } else {
            // The video option is only offered while no video has come back through onNewIntent.
            if (TextUtils.isEmpty(outPic)) {
                // 视频、音频、图片三者选一上传
                AlertDialog dialog = new AlertDialog.Builder(this).setTitle("请选择你上传的类型")
                        .setSingleChoiceItems(new String[] { "图片", "音频", "视频" }, -1, new AssignmentOptionListener(this))
                        .create();
                dialog.show();
            } else {
                AlertDialog dialog = new AlertDialog.Builder(this).setTitle("请选择你上传的类型")
                        .setSingleChoiceItems(new String[]{"图片", "音频"}, -1, new AssignmentDialogListener(this))
                        .create();
                dialog.show();
            }
        }
    }
    /**
     * Applies the same filled-slot checks as chooseMedia, in the same order, but an empty slot
     * goes straight to the camera/album choice.
     */
    final void chooseOrPick() {
        if (selectedSlot == 11 && slotType == 1) {
            confirmDeleteRemote();
        } else if (selectedSlot == 11 && !TextUtils.isEmpty(slotPath1)) {
            confirmDeleteLocal();
        } else if (selectedSlot == 12 && slotType == 2) {
            confirmDeleteRemote();
        } else if (selectedSlot == 12 && !TextUtils.isEmpty(slotPath2)) {
            confirmDeleteLocal();
        } else if (selectedSlot == 13 && slotType == 3) {
            confirmDeleteRemote();
        } else if (selectedSlot == 13 && !TextUtils.isEmpty(slotPath3)) {
            confirmDeleteLocal();
        } else {
            showPickDialog();
        }
    }

    /**
     * Positive button takes a photo and neutral picks from the album; the dialog has no cancel
     * button, so it is closed by back or by tapping outside.
     */
    private void showPickDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择");
        builder.setPositiveButton("拍照上传", new TakePhotoListener(this));
        builder.setNeutralButton("从相册获取", new AssignmentCancelClickListener(this));
        builder.create().show();
    }

    /**
     * Clears a locally chosen file via AssignmentImageClearListener; cancel leaves the slot as it
     * is.
     */
    private void confirmDeleteLocal () {
        AlertDialog.Builder builder = new AlertDialog.Builder(AssignmentActivity.this);
        builder.setTitle("提示")
                .setMessage("您确认要删除该文件吗？")
                .setPositiveButton("确定", new AssignmentImageClearListener(this))
                .setNegativeButton("取消", null)
                .create().show();
    }

    /**
     * Same confirmation as confirmDeleteLocal, but the positive button uses
     * ClearImageDialogListener2 for the video slot.
     */
    private void confirmDeleteRemote() {
        AlertDialog.Builder builder = new AlertDialog.Builder(AssignmentActivity.this);
        builder.setTitle("提示")
                .setMessage("您确认要删除该文件吗？")
                .setPositiveButton("确定", new ClearImageDialogListener2(this))
                .setNegativeButton("取消", null)
                .create().show();
    }
    /**
     * Paths stored per slot and joined by joinAttachments on submit; an empty string means the
     * slot is free.
     */
    String slotPath1 = "";
    String slotPath2 = "";
    String slotPath3 = "";
    /**
     * Keyed 0, 1 and 2 for slots 11, 12 and 13 by onNewIntent; slotUrls gets the houtPic value and
     * slotOutPics the houtUrl value, and LinkedHashMap keeps insertion order.
     */
    Map<Integer, String> slotUrls = new LinkedHashMap<Integer, String>();
    Map<Integer, String> slotOutPics = new LinkedHashMap<Integer, String>();
    /**
     * -1 until a video returns; onNewIntent then sets 1, 2 or 3 for the slot that holds it, and
     * chooseMedia and chooseOrPick compare it with selectedSlot. Only the most recent video slot
     * is recorded.
     */
    int slotType = -1;
    /**
     * Posts a file as the multipart field "imgFile" and leaves the reply to
     * AssignmentImageCallback; the slotType parameter hides the field of the same name and is not
     * read here.
     */
    public void uploadImage(final String imagePath, final int slotType) {
        String path = imagePath;
        // Only image files are downscaled to the screen size and re-saved before upload; audio and
        // video paths are sent as they are.
        if (FileUtil.isImageFile(path)) {
            DisplayMetrics dm = new DisplayMetrics();
            this.getWindowManager().getDefaultDisplay().getMetrics(dm);
            Bitmap scaledBm = BitmapUtil.decodeScaledBitmap(path,
                    dm.widthPixels, dm.heightPixels, 1);
            String scaledBmPath = BitmapUtils2.saveBitmap(scaledBm);
            path = scaledBmPath;
        }

        final RequestParams params = new RequestParams();
        params.addBodyParameter("imgFile", new File(path));

        // 登录用户的凭据加密后放入auth请求头
        User mUser = UserPrefs.loadUser(this);
        // With no stored user the request is sent without the auth header.
        if (mUser != null) {
            String auth = mUser.getUsername() + ":" + mUser.getPassword();
            auth = CryptoUtil.encrypt(auth, "AUTH_KEY_PLACEHOLDER");
            params.addHeader("auth", auth);
        }

        // A new HttpUtils per call, so concurrent uploads from different slots do not share a
        // client.
        final HttpUtils httpUtil = new HttpUtils();
        httpUtil.send(HttpRequest.HttpMethod.POST,
                ApiUrls.UPLOAD_IMAGE_URL,
                params,new AssignmentImageCallback(this));
    }
    TextView uploadProgressText;
    ProgressBar progressBar;
    /**
     * The text and bar are kept in fields so they stay reachable after this returns; the dialog is
     * stored in loadingDialog and cannot be cancelled by back or outside taps, so it stays until
     * closed in code.
     */
    public void showUploadProgress() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_upfile, null);
        uploadProgressText =  (TextView) view.findViewById(R.id.upFile_jdTxt);
        progressBar = (ProgressBar) view.findViewById(R.id.upFile_PBar);
        builder.setView(view);
        builder.setTitle("正在上传文件");

        loadingDialog = builder.create();
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1227) {
            if (data != null && data.getData() != null) {
                Uri muri = data.getData();
                Cursor cursor = managedQuery(muri,
                        null, null, null, "title");
                if (cursor != null && cursor.moveToFirst()) {
                    String url = cursor.getString(1);
                    String size = cursor.getString(2);
                    String displayName = cursor.getString(3);
                    Video mvideo = new Video();
                    mvideo.setV_name(displayName);
                    mvideo.setV_size(size);
                    mvideo.setV_path(url);
                }
                videoPath = ImagePathUtils.getPath(this,muri);
                File uploadFile = videoPath == null ? null : new File(videoPath);
                if(uploadFile != null && uploadFile.exists() && uploadFile.isFile()){
                    // Integer division truncates, e.g. 10485759 bytes gives 9 and passes, while
                    // 10485760 bytes gives 10 and is rejected.
                    videoSizeMb = uploadFile.length()/(1024*1024);
                }else {
                    // An unresolved or missing file gets a value far above the limit, so it always
                    // ends in the warning dialog instead of the publish screen.
                    videoSizeMb = 50*1024*1024;
                }
                // Videos under 10 MB go on to PublishCzTimePicActivity with type 15; the result
                // returns through onNewIntent, not onActivityResult.
                if (videoSizeMb < 10){
                    Intent intent = new Intent(AssignmentActivity.this,PublishCzTimePicActivity.class);
                    intent.putExtra("url", videoPath);
                    intent.putExtra("type", 15);
                    startActivity(intent);
                }else {
                    showWarningDialog(AssignmentActivity.this);
                }

            }
        }

        handleActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Dispatches by request code: 1 is a camera photo, 0 an album image, 5 a picked media file;
     * other codes are ignored.
     */
    private void handleActivityResult (int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                handleImageResult(requestCode, resultCode, data);
                break;
            case 0:
                // Album results need RESULT_OK, a data uri and a mounted SD card; without the card
                // only a toast is shown and the slot is not filled.
                if (data != null && resultCode == Activity.RESULT_OK) {
                    if (data.getData() != null){
                        if (!FileUtil.isSdCardMounted()) {
                            Toast.makeText(context, "SD卡不可用,请检查", Toast.LENGTH_SHORT)
                                    .show();
                        } else {
                            // 获取选中的图片
                            Uri selectedImage = data.getData();
                            String realImagePath = ImagePathUtils.getPath(
                                    AssignmentActivity.this, selectedImage);
                            showPickedImage(realImagePath);
                        }
                    }
                }
                break;
            case 5:
                if (resultCode == Activity.RESULT_OK) {
                    // This branch assumes data is non-null whenever the result is OK, and resolves
                    // the file path from the "_data" column.
                    Uri videoUri = data.getData();
                    Cursor cursor = managedQuery(videoUri, new String[] { "_data" }, null, null, null);
                    int video_column_index = cursor
                            .getColumnIndexOrThrow("_data");
                    cursor.moveToFirst();
                    // The local videoPath hides the field, so the field set by the 1227 branch is
                    // left unchanged.
                    String videoPath = cursor.getString(video_column_index);
                    File file = new File(videoPath);
                    Toast.makeText(context, file.toString(), Toast.LENGTH_SHORT).show();
                    // Media picked this way shows the mp3 icon in the current slot and is uploaded
                    // with type 1, like audio.
                    if (selectedSlot == 11) {
                        graphicImage1.setImageDrawable(getResources().getDrawable(R.drawable.mp3));
                        uploadImage(videoPath, 1);
                    } else if (selectedSlot == 12) {
                        graphicImage2.setImageDrawable(getResources().getDrawable(R.drawable.mp3));
                        uploadImage(videoPath, 1);
                    } else if (selectedSlot == 13) {
                        graphicImage3.setImageDrawable(getResources().getDrawable(R.drawable.mp3));
                        uploadImage(videoPath, 1);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only RESULT_OK is handled; the photo path must have been stored in imagePath1–3 before the
     * camera was launched. The photo is downscaled to the screen size, re-saved, previewed from
     * the saved file and uploaded.
     */
    private void handleImageResult (int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (selectedSlot == 11) {
                if (imagePath1 != null) {
                    DisplayMetrics dm = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(dm);
                    Bitmap scaledBm = BitmapUtil.decodeScaledBitmap(imagePath1,
                            dm.widthPixels, dm.heightPixels, 1);
                    String scaledBmPath = BitmapUtils2.saveBitmap(scaledBm);
                    imagePath1 = scaledBmPath;
                    Bitmap bitmap = BitmapFactory.decodeFile(imagePath1);
                    graphicImage1.setImageBitmap(bitmap);
                    uploadImage(imagePath1, 1);
                }
                // The slot's pending path is cleared after every OK result, uploaded or not, so a
                // later result cannot re-send the same photo.
                imagePath1 = "";
            } else if (selectedSlot == 12) {
                if (imagePath2 != null) {
                    DisplayMetrics dm = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(dm);
                    Bitmap scaledBm = BitmapUtil.decodeScaledBitmap(imagePath2,
                            dm.widthPixels, dm.heightPixels, 1);
                    String scaledBmPath = BitmapUtils2.saveBitmap(scaledBm);
                    imagePath2 = scaledBmPath;
                    Bitmap bitmap = BitmapFactory.decodeFile(imagePath2);
                    graphicImage2.setImageBitmap(bitmap);
                    uploadImage(imagePath2, 1);
                }
                imagePath2 = "";
            } else if (selectedSlot == 13) {
                if (imagePath3 != null) {
                    DisplayMetrics dm = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(dm);
                    Bitmap scaledBm = BitmapUtil.decodeScaledBitmap(imagePath3,
                            dm.widthPixels, dm.heightPixels, 1);
                    String scaledBmPath = BitmapUtils2.saveBitmap(scaledBm);
                    imagePath3 = scaledBmPath;
                    Bitmap bitmap = BitmapFactory.decodeFile(imagePath3);
                    graphicImage3.setImageBitmap(bitmap);
                    uploadImage(imagePath3, 1);
                }
                imagePath3 = "";
            }
        }
    }

    /**
     * Previews and uploads an album image in the current slot; a null path (uri not resolvable)
     * leaves the slot untouched.
     */
    private void showPickedImage (String imgPath1) {
        Bitmap bitmap1 = BitmapUtils2.loadBitmap(imgPath1);
        if(imgPath1 != null) {
            if (selectedSlot == 11) {
                graphicImage1.setImageBitmap(bitmap1);
                uploadImage(imgPath1, 1);
            } else if (selectedSlot == 12) {
                graphicImage2.setImageBitmap(bitmap1);
                uploadImage(imgPath1, 1);
            } else if (selectedSlot == 13) {
                graphicImage3.setImageBitmap(bitmap1);
                uploadImage(imgPath1, 1);
            }
        }
    }

    AlertDialog warningDialog;
    /**
     * Shown when a picked video is too large or cannot be measured; the yes and no buttons are
     * wired to AssignmentPublishClickListener and AssignmentDismissClickListener.
     */
    public void showWarningDialog(Context context){
        warningDialog = new AlertDialog.Builder(context,
                R.style.loading_dialog).create();// 创建
        // 显示对话框
        warningDialog.show();
        // Clearing these flags lets the dialog window take focus and input, and the soft-input
        // mode asks for the keyboard to be visible.
        warningDialog.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        warningDialog
                .getWindow()
                .setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        Window window = warningDialog.getWindow();
        // 设置窗口里的内容
        window.setContentView(R.layout.warning_dialog_view);
        Button dialogYes = (Button) window.findViewById(R.id.btn_hint_yes);
        Button dialogNo = (Button) window.findViewById(R.id.btn_hint_no);
        dialogYes.setOnClickListener(new AssignmentPublishClickListener(this));

        dialogNo.setOnClickListener(new AssignmentDismissClickListener(this));
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        outUrl = intent.getStringExtra("houtUrl");
        outPic = intent.getStringExtra("houtPic");
        if (selectedSlot == 11) {
            // The same outPic/outUrl pair is stored under the slot's 0-based index, and slotType
            // marks this slot as the video slot for the delete check.
            slotUrls.put(0, outPic);
            slotOutPics.put(0, outUrl);
            slotType = 1;
            // Filling a slot reveals the next one and hides the hint; slot 13 makes slot 11's view
            // visible.
            graphicImage2.setVisibility(View.VISIBLE);
            tipText.setVisibility(View.GONE);
            // The cover comes from a static field of PublishCzTimePicActivity, so it must still
            // hold this video's cover when the intent arrives.
            graphicImage1.setImageBitmap(PublishCzTimePicActivity.coverBitmap);
        } else if (selectedSlot == 12) {
            slotUrls.put(1, outPic);
            slotOutPics.put(1, outUrl);
            slotType = 2;
            graphicImage3.setVisibility(View.VISIBLE);
            tipText.setVisibility(View.GONE);
            graphicImage2.setImageBitmap(PublishCzTimePicActivity.coverBitmap);
        } else if (selectedSlot == 13) {
            slotUrls.put(2, outPic);
            slotOutPics.put(2, outUrl);
            slotType = 3;
            graphicImage1.setVisibility(View.VISIBLE);
            tipText.setVisibility(View.GONE);
            graphicImage3.setImageBitmap(PublishCzTimePicActivity.coverBitmap);
        }

    }


    /**
     * Recording dialog built from a chat layout: only the record button is shown, and its listener
     * receives this dialog and the button view. Each dialog owns one MediaRecorder, created with
     * the dialog.
     */
    class RecordAudioDialog extends AlertDialog {
        boolean recording = false;
        String audioPath = "";
        MediaRecorder recorder = new MediaRecorder();

        protected RecordAudioDialog(Context context) {
            super(context);
            View view = View.inflate(context, R.layout.common_chat_info, null);
            View btn = view.findViewById(R.id.chat_left_linear_voice);
            btn.setVisibility(View.VISIBLE);
            btn.findViewById(R.id.ivPopUp).setVisibility(View.GONE);
            btn.findViewById(R.id.btn_rcd).setVisibility(View.VISIBLE);
            ((TextView)btn.findViewById(R.id.btn_rcd)).setText("开始录音");
            btn.findViewById(R.id.btn_rcd).setOnClickListener(new RecordButtonClickListener(this, btn));
            setView(view);
        }

        /**
         * Setup order is fixed by MediaRecorder: source, then output format, then encoder and
         * output file, then prepare and start. Returns the AMR file path in the external storage
         * root, named by timestamp, or "" when prepare or start throws.
         */
        final String startRecording() {
            FileUtil.createAmrFilePath();
            recorder.setAudioSource(AudioSource.MIC);
            recorder.setOutputFormat(OutputFormat.AMR_NB);
            recorder.setAudioEncoder(AudioEncoder.DEFAULT);
            String sdcard = Environment.getExternalStorageDirectory().getPath();
            String name = sdcard + "/" + DownloadUtils.getTimestampString() + ".amr";
            recorder.setOutputFile(name);
            try {
                recorder.prepare();
                recorder.start();
            } catch (IllegalStateException e) {
                e.printStackTrace();
                name = "";
            } catch (IOException e) {
                e.printStackTrace();
                name = "";
            }
            return name;
        }

        /**
         * audioPath must hold the recording's path before this is called; it starts empty. The
         * recorder is always released in finally, and after release it cannot be started again.
         */
        final void finishRecording() {
            if (recorder != null) {
                try {
                    recorder.stop();
                } catch (Exception e) {
                    // stop() throws when nothing usable was recorded, e.g. stopped right after
                    // start; clearing the path stops that file from being uploaded.
                    audioPath = "";
                } finally {
                    recorder.release();
                }
            }
            // A non-empty path is uploaded with type 1 and the current slot shows the mp3 icon;
            // the dialog is dismissed in every case.
            if(TextUtils.isEmpty(audioPath)){
                // A recording that failed has no file to upload.
            }else if(selectedSlot == 11){
                uploadImage(audioPath, 1);
                graphicImage1.setImageDrawable(getResources().getDrawable(R.drawable.mp3));
            }else if(selectedSlot == 12){
                uploadImage(audioPath, 1);
                graphicImage2.setImageDrawable(getResources().getDrawable(R.drawable.mp3));
            }else if(selectedSlot == 13){
                uploadImage(audioPath, 1);
                graphicImage3.setImageDrawable(getResources().getDrawable(R.drawable.mp3));
            }
            dismiss();
        }
    }
}
