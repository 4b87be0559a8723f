/*
 * Lets the user rate a lesson on a four-step scale, write a comment, optionally attach one
 * uploaded file, and submit all of it through ApiClient. onCreate binds the views. loadData then
 * runs initViews only when a network is available; otherwise it shows a no-network state with a
 * retry listener. Picked or captured files come back through onActivityResult, are previewed in an
 * ImageView and posted by uploadFile. The submit click reads the shared satisfaction and
 * pictureFileId fields, chooses one of three ApiClient calls, and onResult dispatches the reply by
 * matching its action string.
 */
package com.dordelix.best_learn.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dordelix.best_learn.ApiUrls;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.BitmapUtil;
import com.dordelix.best_learn.util.BitmapUtils2;
import com.dordelix.best_learn.util.CryptoUtil;
import com.dordelix.best_learn.util.DownloadUtils;
import com.dordelix.best_learn.util.FileUtil;
import com.dordelix.best_learn.util.FormValidator;
import com.dordelix.best_learn.util.StringUtils;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;
import com.dordelix.best_learn.widget.MultipleStatusView;

import java.io.File;
import java.io.IOException;


/**
 * Acts as the checked-change listener of the rating buttons and as the ApiClient result callback,
 * so onCheckedChanged and onResult are entry points alongside the annotated click handler.
 */
public class GoodLearningAddCommentActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, ResultCallback {

    @ViewInject(R.id.tv_title)
    TextView titleText;
    @ViewInject(R.id.et_content)
    EditText contentEdit;
    @ViewInject(R.id.honor_addBtn1)
    ImageView attachImage;
    /**
     * Preview for the attachType 2 branches in onActivityResult and AudioRecordDialog, alongside
     * attachImage for attachType 1.
     */
    ImageView audioAttachImage;

    @ViewInject(R.id.rb_high)
    RadioButton highRadio;
    @ViewInject(R.id.rb_middle)
    RadioButton middleRadio;
    @ViewInject(R.id.rb_low_middle)
    RadioButton lowMiddleRadio;
    @ViewInject(R.id.rb_low)
    RadioButton lowRadio;

    /**
     * Built in initViews, which runs only on the online branch of loadData, so the submit path
     * relies on loadData having found a network.
     */
    ApiClient commentRequest;
    /**
     * Image path read for request code 1 when attachType is 1; it is set back to null after every
     * such result, whether or not it was used.
     */
    protected String tempImagePath;
    /**
     * Same role as tempImagePath for request code 1 when attachType is 2.
     */
    protected String tempAudioPath;
    @ViewInject(R.id.main_multiplestatusview)
    MultipleStatusView statusView;

    @ViewInject(R.id.ll_comment_add)
    private LinearLayout commentAddLayout;

    ProgressBar uploadProgressBar;
    TextView uploadProgressText;
    AlertDialog uploadDialog;

    private final int imageType = 4;
    private final int audioType = 5;
    /**
     * Chooses which preview, file-id field and dialog branch apply: 1 uses attachImage and
     * pictureFileId, 2 uses audioAttachImage and audioFileId. The attach button click sets it to
     * 1.
     */
    int attachType = 1;

    /**
     * Filled from Intent extras in initViews; -1 remains when an extra is absent.
     */
    int lessonId = -1;
    int parameter = -1;
    int orderId = -1;
    /**
     * -88 means no rating button has been checked yet; the submit click refuses to send while it
     * holds that value.
     */
    private int satisfaction = -88;
    /**
     * Together with isLittleMan, this flag picks which submit call the submit click makes.
     */
    private boolean newNightCourse = false;
    boolean isLittleMan = false;

    /**
     * Server ids of uploaded attachments, kept as strings where "0" means none. The submit path
     * passes pictureFileId through Integer.valueOf, so it must always hold a numeric string.
     */
    String pictureFileId = "0";
    String audioFileId = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ViewUtils.inject, which looks up the annotated views in
        // it.
        setContentView(R.layout.activity_comment_add);

        ViewUtils.inject(this);

        // The retry listener is attached before loadData so the no-network state it may show
        // already responds to retry.
        initRetryListener();

        loadData();
    }

    //点击加载重试
    private void initRetryListener() {
        statusView.setOnRetryClickListener(new RetryLoadingClickListener(this));
    }

    /**
     * Switches between the form and the status view. Only the online branch calls initViews, so
     * the rating listeners, the ApiClient and the Intent values stay unset while offline.
     */
    final void loadData() {
        boolean networkEnable = FormValidator.isNetworkAvailable(this);
        if (networkEnable) {
            statusView.setVisibility(View.GONE);
            commentAddLayout.setVisibility(View.VISIBLE);
            initViews();
        } else {
            statusView.setVisibility(View.VISIBLE);
            commentAddLayout.setVisibility(View.GONE);
            ToastUtils.showToast(GoodLearningAddCommentActivity.this,
                    getResources().getString(R.string.tip_no_net_please_check));
            statusView.showNoNetwork();
        }
    }

    /**
     * Registers this activity with a new ApiClient and with all four rating buttons, then reads
     * the launch extras. When the flags are absent they default to false, which leads the submit
     * click to submitComment.
     */
    private void initViews() {
        commentRequest = new ApiClient(this);
        commentRequest.addListener(this);
        highRadio.setOnCheckedChangeListener(this);
        middleRadio.setOnCheckedChangeListener(this);
        lowMiddleRadio.setOnCheckedChangeListener(this);
        lowRadio.setOnCheckedChangeListener(this);

        // The title text means "course evaluation".
        titleText.setText("课程评价");
        isLittleMan = getIntent().getBooleanExtra("isLittleMan", false);
        lessonId = getIntent().getIntExtra("mLessonId", -1);
        parameter = getIntent().getIntExtra("parameter", -1);
        orderId = getIntent().getIntExtra("orderId", -1);
        newNightCourse = getIntent().getBooleanExtra("isNewNightCourse", false);
    }

    /**
     * Handles back, the attach button and submit; the click ids are wired by the xUtils OnClick
     * annotation.
     */
    @OnClick({
            R.id.iv_back,
            R.id.honor_addBtn1,
            R.id.bt_submit})
    public void btnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.honor_addBtn1:
                // Only attachType 1 is set here, so showAttachTypeDialog takes its picture branch.
                attachType = 1;
                showAttachTypeDialog();
                break;
            case R.id.bt_submit:
                // A rating is required first; without one, a toast is shown and nothing is sent.
                if (satisfaction == -88) {
                    ToastUtils.showToast(this,
                            getResources().getString(R.string.tip_please_select_your_satisfaction));
                    break;
                }
                String content = contentEdit.getText().toString();
                // A comment needs either text or an uploaded picture. For example, blank text with
                // pictureFileId "0" is rejected, while blank text with pictureFileId "12" is
                // submitted.
                if (StringUtils.isBlank(content) && (StringUtils.isBlank(pictureFileId) || "0".equals(pictureFileId))) {
                    ToastUtils.showToast(this,
                            getResources().getString(R.string.tip_fill_evalution_upload));
                    break;
                }
                // Loading is shown before the request starts; onResult dismisses it first for
                // every reply.
                showLoading();
                // isLittleMan is checked before newNightCourse. The night-course call is the only
                // one that sends no orderId.
                if (isLittleMan) {
                    commentRequest.submitLittleComment(
                            content,
                            lessonId,
                            satisfaction,
                            Integer.valueOf(pictureFileId),
                            orderId);
                } else if (!newNightCourse) {
                    commentRequest.submitComment(
                            content,
                            lessonId,
                            satisfaction,
                            Integer.valueOf(pictureFileId),
                            orderId);

                } else {
                    commentRequest.submitNewNightCourseComment(
                            content,
                            lessonId,
                            satisfaction,
                            Integer.valueOf(pictureFileId));
                }
                break;

            default:
                break;
        }

    }

    /**
     * Maps the newly checked button to a score: high 4, middle 3, low-middle 2, low 1. Uncheck
     * events are ignored, so only a checked button changes satisfaction.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            switch (buttonView.getId()) {
                case R.id.rb_high:
                    satisfaction = 4;
                    break;
                case R.id.rb_middle:
                    satisfaction = 3;
                    break;
                case R.id.rb_low_middle:
                    satisfaction = 2;
                    break;
                case R.id.rb_low:
                    satisfaction = 1;
                    break;
            }
        }

    }

    /**
     * After dismissing loading, chooses the handling from the action: a prefix match for the
     * trainLesson comment action, an exact match on the little-comment template, and a separate
     * prefix check for the aflatunLesson comment action.
     */
    @Override
    public void onResult(String action, Object obj, boolean isSuccess) {
        dismissLoading();
        if (action.startsWith("http://client.example/ws/trainLesson.do?action=submitParComment")) {
            if (isSuccess) {
                // On success the payload is expected to be a String; non-empty text is shown in
                // the flower dialog, and the activity stays open until that dialog's button is
                // handled.
                String result = (String) obj;
                if (!TextUtils.isEmpty(result)) {
                    showFlowerDialog(this, result);
                } else {
                    //返回上一页
                    setResult(RESULT_OK);
                    finish();
                }
                // This is true when the result is blank. With an empty result it runs after the
                // finish call above, so the success toast appears as the activity closes.
                if (StringUtils.isBlank(result)) {
                    initRetryListener();
                    statusView.showContent();
                    ToastUtils.showToast(this,
                            getResources().getString(R.string.tip_evaluate_success));
                }

            } else {
                // On failure the status view shows an error, and the server's text is toasted when
                // present, otherwise a default failure message.
                initRetryListener();
                statusView.showError();
                String result = (String) obj;
                if (!StringUtils.isBlank(result)) {
                    ToastUtils.showToast(this, result);
                } else {
                    ToastUtils.showToast(this,
                            getResources().getString(R.string.tip_evaluate_defeat));
                }

            }
        } else if ("http://client.example/ws/coursePackage.do?action=submitLittleComment&content={content}&lessonId={lessonId}&satisfy={satisfy}&fileId={fileId}&orderId={orderId}".equals(action)) {
            // The little-comment reply uses fixed toasts, "evaluation succeeded" and "evaluation
            // failed", and only success returns RESULT_OK and closes.
            if (isSuccess) {
                ToastUtils.showToast(this, "评价成功!");
                setResult(RESULT_OK);
                finish();
            } else {
                ToastUtils.showToast(this, "评价失败!");
            }

        }
        // Checked independently of the chain above. For this action success always finishes the
        // activity, toasting the server text when present or the success message otherwise, and it
        // sets no result code.
        if (action.startsWith("http://client.example/ws/aflatunLesson.do?action=submitParComment")) {
            if (isSuccess) {
                String result = (String) obj;
                if (!StringUtils.isBlank(result)) {
                    ToastUtils.showToast(this, result);
                } else {
                    initRetryListener();
                    statusView.showContent();
                    ToastUtils.showToast(this,
                            getResources().getString(R.string.tip_evaluate_success));
                }
                finish();
            } else {
                initRetryListener();
                statusView.showError();
                String result = (String) obj;
                if (!StringUtils.isBlank(result)) {
                    ToastUtils.showToast(this, result);
                } else {
                    ToastUtils.showToast(this,
                            getResources().getString(R.string.tip_evaluate_defeat));
                }

            }

        }

    }

    @SuppressWarnings("deprecation")
    private void showFlowerDialog(final GoodLearningAddCommentActivity context, String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context,
                AlertDialog.THEME_HOLO_LIGHT);
        LayoutInflater li = LayoutInflater.from(context);
        View view = li.inflate(R.layout.dialog_red_flower, null);
        Button sureBtn = (Button) view.findViewById(R.id.btn_sure);
        TextView titleTextTv = (TextView) view.findViewById(R.id.tv_get_flower);
        titleTextTv.setText(title);
        AlertDialog addDialog = builder.create();

        sureBtn.setOnClickListener(new DismissAndFinishClickListener(this, addDialog));

        addDialog.setView(view, 0, 0, 0, 0);
        addDialog.setCanceledOnTouchOutside(false);
        addDialog.show();
    }

    /**
     * If the current attachType already has an uploaded id, other than empty or "0", this asks to
     * confirm deletion. Otherwise it offers a single-choice list between picture and audio, with
     * nothing preselected (-1).
     */
    private void showAttachTypeDialog() {
        if (attachType == 1) {
            if (!TextUtils.isEmpty(pictureFileId) && !pictureFileId.equals("0")) {
                new AlertDialog.Builder(this)
                        .setTitle(getResources().getString(R.string.tip_tip))
                        .setMessage(getResources().getString(R.string.tip_is_sure_delete))
                        .setPositiveButton(getResources().getString(R.string.tip_sure), new ClearWorkImageListener(this))
                        .setNegativeButton(getResources().getString(R.string.tip_cancel), null)
                        .create()
                        .show();
            } else {
                new AlertDialog.Builder(this)
                        .setTitle(getResources().getString(R.string.tip_select_type))
                        .setSingleChoiceItems(
                                new String[]{getResources().getString(R.string.str_picture),
                                        getResources().getString(R.string.str_pictrue_audio)},
                                -1, new ImageSourceChoiceListener(this)).create().show();
            }
        } else if (attachType == 2) {
            if (!TextUtils.isEmpty(audioFileId) && !audioFileId.equals("0")) {
                new AlertDialog.Builder(this)
                        .setTitle(getResources().getString(R.string.tip_tip))
                        .setMessage(getResources().getString(R.string.tip_is_sure_delete))
                        .setPositiveButton(getResources().getString(R.string.tip_sure), new ClearHeaderWorkListener(this))
                        .setNegativeButton(getResources().getString(R.string.tip_cancel), null)
                        .create()
                        .show();
            } else {
                new AlertDialog.Builder(this)
                        .setTitle(getResources().getString(R.string.tip_select_type))
                        .setSingleChoiceItems(
                                new String[]{getResources().getString(R.string.str_picture),
                                        getResources().getString(R.string.str_pictrue_audio)},
                                -1, new ImageSourceChoiceListener2(this)).create().show();
            }
        }
    }

    /**
     * Uses the same existing-attachment check as showAttachTypeDialog. When nothing is attached,
     * it offers the camera as the positive button and the photo album as the neutral button, with
     * separate listeners for attachType 1 and 2.
     */
    final void showAttachOptionDialog() {
        if (attachType == 1) {
            if (!TextUtils.isEmpty(pictureFileId) && !pictureFileId.equals("0")) {
                new AlertDialog.Builder(this)
                        .setTitle(getResources().getString(R.string.tip_tip))
                        .setMessage(getResources().getString(R.string.tip_is_sure_delete))
                        .setPositiveButton(getResources().getString(R.string.tip_sure), new ClearPhotoListener(this))
                        .setNegativeButton(getResources().getString(R.string.tip_cancel), null)
                        .create()
                        .show();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getResources().getString(R.string.title_spirit_please_choose));
                builder.setPositiveButton(getResources().getString(R.string.phoneSC), new CameraDialogListener(this));
                builder.setNeutralButton(getResources().getString(R.string.tip_from_photo_album), new PickPhotoDialogListener2(this));
                builder.create().show();
            }
        } else if (attachType == 2) {
            if (!TextUtils.isEmpty(audioFileId) && !audioFileId.equals("0")) {
                new AlertDialog.Builder(this)
                        .setTitle(getResources().getString(R.string.tip_tip))
                        .setMessage(getResources().getString(R.string.tip_is_sure_delete))
                        .setPositiveButton(getResources().getString(R.string.tip_sure), new ClearHeaderImageListener(this))
                        .setNegativeButton(getResources().getString(R.string.tip_cancel), null)
                        .create()
                        .show();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getResources().getString(R.string.title_spirit_please_choose));
                builder.setPositiveButton(getResources().getString(R.string.phoneSC), new TakePhotoDialogListener(this));
                builder.setNeutralButton(getResources().getString(R.string.tip_from_photo_album), new PickPhotoDialogListener(this));
                builder.create().show();
            }
        }
    }

    /**
     * Records from the microphone into an AMR file, then uploads it when stopped. The chat layout
     * is reduced to its voice panel, showing only the record button, labelled "start recording".
     * That button's listener receives this dialog and the panel.
     */
    class AudioRecordDialog extends AlertDialog {
        boolean isRecording = false;
        String audioPath = "";
        /**
         * One recorder per dialog; stopRecording releases it, so the same dialog cannot record
         * again.
         */
        MediaRecorder recorder = new MediaRecorder();

        protected AudioRecordDialog(Context context) {
            super(context);
            View view = View.inflate(GoodLearningAddCommentActivity.this, R.layout.common_chat_edit_info, null);
            View linearVoice = view.findViewById(R.id.chat_left_linear_voice);
            view.findViewById(R.id.chat_left_linear_edit).setVisibility(View.GONE);
            linearVoice.setVisibility(View.VISIBLE);
            // 开始录制框
            linearVoice.findViewById(R.id.ivPopUp).setVisibility(View.GONE);
            linearVoice.findViewById(R.id.btn_rcd).setVisibility(View.VISIBLE);
            ((TextView) linearVoice.findViewById(R.id.btn_rcd)).setText("开始录音");
            linearVoice.findViewById(R.id.btn_rcd).setOnClickListener(new RecordToggleClickListener(this, linearVoice));
            setView(view);
        }

        /**
         * Sets source, format and encoder before setOutputFile and prepare, the order
         * MediaRecorder requires. The file is the external storage root plus a timestamp plus
         * ".amr", for example root/<timestamp>.amr. Failures in prepare or start are only printed,
         * and the path is returned either way.
         */
        final String startRecording() {
            FileUtil.createAmrFilePath();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);

            String dir = Environment.getExternalStorageDirectory().getPath();
            String filepath = dir + "/" + DownloadUtils.getTimestampString() + ".amr";

            recorder.setOutputFile(filepath);
            try {
                recorder.prepare();
                recorder.start();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return filepath;
        }

        /**
         * stop throws when the recorder is not in a stoppable state. In that case the dialog
         * closes without uploading, while the finally block still releases the recorder.
         */
        final void stopRecording() {
            if (recorder != null) {
                try {
                    recorder.stop();
                } catch (Exception e) {
                    dismiss();
                    return;
                } finally {
                    recorder.release();
                }
            }
            if (attachType == 1) {
                // Uploads the audioPath field, not a value passed in, so the path returned by
                // startRecording must be stored there before stopping.
                uploadFile(audioPath, 1);
                attachImage.setImageDrawable(getResources().getDrawable(R.drawable.mp3));
            } else if (attachType == 2) {
                uploadFile(audioPath, 1);
                audioAttachImage
                        .setImageDrawable(getResources().getDrawable(R.drawable.mp3));
            }
            dismiss();
        }

    }

    /**
     * Branches first on attachType, then on requestCode. Code 0 is an image Uri, 1 is an image
     * already written to the temp path, and 5 is an audio Uri. Each successful branch previews the
     * file and hands its path to uploadFile.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (attachType == 1) {
            switch (requestCode) {
                case 0:
                    if (data != null) {
                        // RESULT_OK = -1
                        // RESULT_CANCELED = 0
                        if (resultCode == RESULT_OK) {
                            if (data.getData() != null) {
                                // Without a mounted SD card the image is not read, and a toast
                                // explains why.
                                if (!FileUtil.isSdCardMounted()) {
                                    Toast.makeText(this,
                                            getResources().getString(R.string.tip_hf_ft_sdcard_not_use),
                                            Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                Uri selectedImageUri = data.getData();
                                String selectedImagePath;
                                // 选择文件采用的是content
                                String scheme = selectedImageUri.getScheme();
                                // A content Uri is resolved to a file path through the media DATA
                                // column, while a file Uri carries the path directly. Any other
                                // scheme leaves the result unused.
                                if (scheme.equals("content")) {
                                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                                    Cursor cursor = this.managedQuery(selectedImageUri,
                                            filePathColumn, null, null, null);
                                    if (cursor != null) {
                                        int column_index = cursor
                                                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                                        // Only the first row of the query is read.
                                        if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                                            selectedImagePath = cursor.getString(column_index);
                                            Bitmap bitmap = BitmapUtils2.loadBitmap(selectedImagePath);
                                            if (selectedImagePath != null) {
                                                attachImage.setImageBitmap(bitmap);
                                                uploadFile(selectedImagePath, 1);
                                            } // end if (selectedImagePath != null)
                                        } // end if (cursor.getCount() > 0 &&
                                        // cursor.moveToFirst())
                                    } // end if (cursor != null)

                                } else if (scheme.equals("file")) {
                                    selectedImagePath = selectedImageUri.getPath();
                                    Bitmap bitmap = BitmapUtils2.loadBitmap(selectedImagePath);
                                    if (selectedImagePath != null) {
                                        attachImage.setImageBitmap(bitmap);
                                        uploadFile(selectedImagePath, 1);
                                    } // end if (selectedImagePath != null)
                                }
                            } else {
                                return;
                            } // end if (data.getData() != null)
                        } // end if (resultCode == RESULT_OK)
                    } else {
                        return;
                    } // end if (data != null)
                    break;
                case 1:
                    // Decodes the image scaled against the screen's pixel width and height, saves
                    // that bitmap to a new file, and then previews and uploads the saved copy, not
                    // the original capture.
                    if (resultCode == RESULT_OK && tempImagePath != null) {
                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        // 获取手机分辨率
                        Display display = getWindowManager().getDefaultDisplay();
                        display.getMetrics(displayMetrics);
                        // 压缩图片
                        Bitmap bitmap = BitmapUtil.decodeScaledBitmap(tempImagePath,
                                displayMetrics.widthPixels, displayMetrics.heightPixels, 1);
                        tempImagePath =
                                BitmapUtils2.saveBitmap(bitmap);
                        bitmap = BitmapFactory.decodeFile(tempImagePath);
                        attachImage.setImageBitmap(bitmap);
                        uploadFile(tempImagePath, 1);
                    }
                    // Cleared even when the capture was cancelled, so a later result cannot reuse
                    // an old path.
                    tempImagePath = null;
                    break;
                case 5:
                    // The path is found through the audio DATA column. If the cursor is missing or
                    // empty, the case stops without uploading. Audio has no bitmap, so the mp3
                    // drawable serves as its preview, and a toast shows the path.
                    if (resultCode == RESULT_OK) {
                        Uri uri = data.getData();
                        Cursor cursor = managedQuery(uri, new String[]{MediaStore.Audio.Media.DATA}, null, null, null);
                        if (cursor == null || !cursor.moveToFirst()) {
                            break;
                        }
                        int index = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
                        String audioFilePath = cursor.getString(index);
                        Toast.makeText(this, new File(audioFilePath).toString(),
                                Toast.LENGTH_SHORT).show();
                        attachImage.setImageDrawable(getResources().getDrawable(R.drawable.mp3));
                        uploadFile(audioFilePath, 1);

                    }
                    break;
            } // end switch (requestCode)
        } else if (attachType == 2) {
            // Same flow as attachType 1, but it targets audioAttachImage and tempAudioPath, and
            // its code 0 branch handles content-style lookups only.
            switch (requestCode) {
                case 0:
                    if (data != null) {
                        // RESULT_OK = -1
                        // RESULT_CANCELED = 0
                        if (resultCode == RESULT_OK) {
                            if (data.getData() != null) {
                                if (!FileUtil.isSdCardMounted()) {
                                    Toast.makeText(this,
                                            getResources().getString(R.string.tip_hf_ft_sdcard_not_use),
                                            Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                Uri selectedImageUri = data.getData();
                                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                                Cursor cursor = this.managedQuery(selectedImageUri, filePathColumn,
                                        null, null, null);
                                if (cursor != null) {
                                    int column_index = cursor
                                            .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                                    if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                                        String selectedImagePath = cursor.getString(column_index);
                                        Bitmap bitmap = BitmapUtils2.loadBitmap(selectedImagePath);
                                        if (selectedImagePath != null) {
                                            audioAttachImage.setImageBitmap(bitmap);
                                            uploadFile(selectedImagePath, 1);
                                        } // end if (selectedImagePath != null)
                                    } // end if (cursor.getCount() > 0 &&
                                    // cursor.moveToFirst())
                                } // end if (cursor != null)
                            } else {
                                return;
                            } // end if (data.getData() != null)
                        } // end if (resultCode == RESULT_OK)
                    } else {
                        return;
                    } // end if (data != null)
                    break;
                case 1:
                    if (resultCode == RESULT_OK && tempAudioPath != null) {
                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        // 获取手机分辨率
                        Display display = getWindowManager().getDefaultDisplay();
                        display.getMetrics(displayMetrics);
                        // 压缩图片
                        Bitmap bitmap = BitmapUtil.decodeScaledBitmap(tempAudioPath,
                                displayMetrics.widthPixels, displayMetrics.heightPixels, 1);
                        tempAudioPath =
                                BitmapUtils2.saveBitmap(bitmap);
                        bitmap = BitmapFactory.decodeFile(tempAudioPath);
                        audioAttachImage.setImageBitmap(bitmap);
                        uploadFile(tempAudioPath, 1);
                    }
                    // Cleared on every code 1 result, as in the attachType 1 branch.
                    tempAudioPath = null;
                    break;
                case 5:
                    if (resultCode == RESULT_OK) {
                        Uri uri = data.getData();
                        Cursor cursor = managedQuery(uri, new String[]{MediaStore.Audio.Media.DATA},
                                null, null, null);
                        if (cursor == null || !cursor.moveToFirst()) {
                            break;
                        }
                        int index = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
                        String audioFilePath = cursor.getString(index);
                        Toast.makeText(this, new File(audioFilePath).toString(),
                                Toast.LENGTH_SHORT).show();
                        audioAttachImage.setImageDrawable(getResources().getDrawable(R.drawable.mp3));
                        uploadFile(audioFilePath, 1);
                    }
                    break;
            }
        }
        // Passed on to the superclass after this activity has handled the result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds a progress dialog that neither the back key nor an outside touch can close. Its
     * progress bar and text are kept in fields, so other code can update them while the dialog is
     * open.
     */
    public void showUploadDialog() {
        AlertDialog.Builder upfileBuilder = new AlertDialog.Builder(this);
        View mView = getLayoutInflater().inflate(R.layout.dialog_upfile,
                null);

        uploadProgressText = (TextView) mView.findViewById(R.id.upFile_jdTxt);
        uploadProgressBar = (ProgressBar) mView.findViewById(R.id.upFile_PBar);
        upfileBuilder.setView(mView);
        upfileBuilder.setTitle(getResources().getString(R.string.tip_uploading_files));
        upfileBuilder.setOnCancelListener(new EmptyCancelListener(this));

        uploadDialog = upfileBuilder.create();
        uploadDialog.setCancelable(false);
        uploadDialog.setCanceledOnTouchOutside(false);
        uploadDialog.show();
    }

    /**
     * Posts the file as the multipart body parameter imgFile to the upload URL. When a saved user
     * exists, "username:password" is encrypted with CryptoUtil and sent as the auth header; with
     * no saved user the request goes without it. The reply is handled by ImageUploadCallback,
     * which is given this activity.
     */
    public void uploadFile(final String filePath, int fileType) {
        RequestParams params = new RequestParams();

        File file = new File(filePath);

        User mUser = UserPrefs.loadUser(this);
        if (mUser != null) {
            String auth = mUser.getUsername() + ":" + mUser.getPassword();
            String s = CryptoUtil.encrypt(auth, "AUTH_KEY_PLACEHOLDER");
            params.addHeader("auth", s);
        }
        params.addBodyParameter("imgFile", file);
        HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST,
                ApiUrls.UPLOAD_IMAGE_URL,
                params, new ImageUploadCallback(this));
    }
}
