/*
 * Main screen of the upload demo. One button opens the file explorer, and the path it returns
 * starts an upload on a background thread; another button starts a background status lookup. Both
 * threads use the VOD and BOS clients created in onCreate and share uploadedMediaId: the upload
 * writes it and the lookup reads it. They report only through showStatus, which hands each update
 * to the UI thread.
 */
package com.dordelix.best_learn.bdyupload;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidubce.BceClientConfiguration;
import com.baidubce.auth.DefaultBceCredentials;
import com.baidubce.services.bos.BosClient;
import com.baidubce.services.bos.BosClientConfiguration;
import com.baidubce.services.vod.VodClient;
import com.dordelix.best_learn.R;

public class VodMainActivity extends Activity implements View.OnClickListener {

    Button selectButton;
    Button checkStatusButton;
    TextView selectedPathView;
    TextView infoView;
    com.baidubce.services.vod.VodClient vodClient;

    BosClient bosClient;

    /**
     * 初始化的时候uploadedMediaId为空字符串, 后续会通过上传请求更新
     */
    String uploadedMediaId = "";

    //媒资标题与描述
    String mediaTitle = "测试ad1";
    String mediaDescription = "这是一条测试视频ad1";

    /**
     * 根据需要设置合适的转码模版名称
     */
    String transcodingPreset = "vod.inbuilt.mp4";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vod_main);
        selectButton = (Button) findViewById(R.id.btn_select_file);
        checkStatusButton = (Button) findViewById(R.id.btn_check_status);
        selectButton.setOnClickListener(this);
        checkStatusButton.setOnClickListener(this);
        selectedPathView = (TextView) findViewById(R.id.tv_selected_file_path);
        infoView = (TextView) findViewById(R.id.tv_info);
        // Both worker threads use these clients directly, so they must exist before any button can
        // be pressed.
        initClients();
    }

    /**
     * Step1: 初始化VodClient bosClient
     * 所有操作先由VodClient对BOS的空间进行处理,然后通过bosClient向BOS上传文件资源
     * 注意: 后台账号与密钥AK与SK为一套认证信息
     *
     */
    public void initClients() {
        String accessKey = "YOUR_ACCESS_KEY";
        String secretKey = "YOUR_SECRET_KEY";

        DefaultBceCredentials defaultBceCredentials =
                new DefaultBceCredentials(accessKey, secretKey);

        // The VOD and BOS clients get separate configuration objects but share one credential
        // pair.
        BceClientConfiguration config = new BceClientConfiguration();
        config.withCredentials(defaultBceCredentials);

        BosClientConfiguration bosClientConfiguration = new BosClientConfiguration();
        bosClientConfiguration.withCredentials(defaultBceCredentials);
        vodClient = new com.baidubce.services.vod.VodClient(config);
        bosClient = new BosClient(bosClientConfiguration);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Matches the result code the explorer sets; the request code is not checked. Backing out
        // of the explorer yields a different result code, so no upload starts.
        if (10 == resultCode) {
            Bundle bunde = data.getExtras();
            String selectedFilePath = bunde.getString("path");
            selectedPathView.setText("文件路径：" + selectedFilePath);
            startUpload(selectedFilePath);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Step2: 上传文件
     */
    public void startUpload(String path) {
        // Network calls cannot run on Android's main thread, so each upload gets its own new
        // thread.
        new UploadThread(this, path).start();
    }

    /**
     * Returns the text after the last dot: "a.b.mp4" gives "mp4" and "clip." gives "", while null
     * or a dotless name gives null.
     */
    final String getFileExtension(final String path) {
        return (path == null || path.lastIndexOf(".") == -1) ? null : path.substring(path.lastIndexOf(".") + 1);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_select_file:
                Intent intent = new Intent(this, VodLocalFilesExplorerActivity.class);
                // The explorer's reply arrives in onActivityResult.
                startActivityForResult(intent, 100);
                break;
            case R.id.btn_check_status:
                new MediaStatusThread(this).start();
                break;
            default:
                break;
        }
    }

    /**
     * Worker threads must not touch views, so the update is wrapped in a runnable and queued on
     * the UI thread. isToast adds a short toast on top of updating the info text.
     */
    public void showStatus(final boolean isToast, final String message) {
        Runnable r = new UiUpdateRunnable(this, isToast, message);
        runOnUiThread(r);
    }
}
