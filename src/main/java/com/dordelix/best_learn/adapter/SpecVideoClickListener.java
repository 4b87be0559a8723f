/*
 * Click handler bound per row by SpecVideoAdapter; it acts on one item and on the adapter's shared
 * fields. A thumbnail click, or a download click when the file already exists, sends a
 * viewing-time request answered through the adapter's onResult. A download click when the file is
 * missing starts an HTTP download to a .bak path behind a progress dialog that back press and
 * outside touches cannot close. The flower count sends flowers for the item.
 */
package com.dordelix.best_learn.adapter;

import android.app.AlertDialog;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.pojo.SpecVideoMode;
import com.dordelix.best_learn.util.ToastUtils;

import java.io.File;

class SpecVideoClickListener implements View.OnClickListener {
    private final SpecVideoMode mode;

    final SpecVideoAdapter adapter;

    SpecVideoClickListener(SpecVideoAdapter a, SpecVideoMode m) {
        adapter = a;
        mode = m;
    }

    @Override
    public void onClick(View v) {
        // Written before branching, so a later time response plays this item whichever view was
        // clicked.
        adapter.selectedMode = mode;// 记录当前用户想要观看的值

        // 点击观看，先判断当前是否在该用户可以观看的时间段内
        if (v.getId() == R.id.adapter_specvideo_head) {

            // Users with role code "4" are stopped locally when voiceTime is 0; for other roles
            // the request is always sent.
            if (adapter.user.getRolecode().equals("4")) {
                if (0 != adapter.voiceTime) {
                    // A new ApiClient for each click, with the adapter registered to receive the
                    // reply.
                    ApiClient apiClient = new ApiClient(adapter.context);
                    apiClient.addListener(adapter);
                    apiClient.loadTypeRecords(adapter.user.getUid(), 1);
                } else {
                    ToastUtils.showToast(adapter.context, "您积累的可以看视频的时间用完了哟!");
                }
            } else {
                ApiClient apiClient = new ApiClient(adapter.context);
                apiClient.addListener(adapter);
                apiClient.loadTypeRecords(adapter.user.getUid(), 1);
            }

        } else if (v.getId() == R.id.adapter_specvideo_down_btn) {
            // 检查外部存储中是否已存在该文件
            boolean isExist = new File(Environment.getExternalStorageDirectory() + "/" + mode.getUrl()).exists();
            if (isExist) {// 如果存在,则去请求一次
                ApiClient apiClient = new ApiClient(adapter.context);
                apiClient.addListener(adapter);
                apiClient.loadTypeRecords(adapter.user.getUid(), 1);
            } else {// 如果不存在，则开始下载
                // Written to the final path plus .bak, so the existence check at the final path
                // fails while only the .bak file exists.
                String fileName = Environment.getExternalStorageDirectory() + "/" + mode.getUrl() + ".bak";
                HttpUtils httpUtils = new HttpUtils();
                HttpHandler<File> handler = httpUtils.download(mode.getAbsoluteUrl(), fileName, true, false,
                        new VideoDownloadCallback(this, mode));

                AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
                View dialogView = LayoutInflater.from(adapter.context).inflate(R.layout.dialog_hoprogress, null);
                // Stored in the adapter's shared fields, replacing those of any earlier dialog.
                adapter.progressText = (TextView) dialogView.findViewById(R.id.upFile_jdTxt);
                adapter.progressBar = (ProgressBar) dialogView.findViewById(R.id.upFile_PBar);
                builder.setView(dialogView);
                builder.setTitle("视频正在下载中");
                builder.setPositiveButton("取消", new DownloadCancelClickListener(this, handler));
                
                
                adapter.downloadDialog = builder.create();
                // Back press and outside touches cannot close it, so the button, or cancelDialog,
                // is the only way out.
                adapter.downloadDialog.setCancelable(false);
                adapter.downloadDialog.setCanceledOnTouchOutside(false);
                adapter.downloadDialog.show();
                // Attached after show(); cancelDialog's cancel() also fires it, which passes the
                // same handler.
                adapter.downloadDialog.setOnCancelListener(new  DownloadCancelListener(this, handler));
            }
        } else if (v.getId() == R.id.adapter_specvideo_flow_btn) {
        	adapter.requester.sendFlowers(mode, adapter.user.getUid()+"");
        }
    }
}
