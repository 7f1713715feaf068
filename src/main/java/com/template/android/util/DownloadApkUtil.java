/*
 * Downloads an APK from a URL into the external cache "apk" folder and then opens the system
 * installer for it. The HTTP callbacks hop back to the main thread before installing or showing
 * the failure toast, and both use the activity passed to the constructor.
 */
package com.template.android.util;

import android.app.Activity;
import android.content.Intent;

import com.template.android.api.DownloadResponseHandler;
import com.template.android.api.base.HttpUtil;
import com.template.android.util.task.UIThread;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * 下载 apk 并打开安装界面
 */
public class DownloadApkUtil {

    /**
     * The activity is kept for the whole download and used to build the file Uri, start the
     * installer and show toasts.
     */
    private Activity activity;

    public DownloadApkUtil(Activity activity) {
        this.activity = activity;
    }

    public void startDownload(String url) {
        // The file name is the MD5 of the URL, so the same URL always maps to the same path; the
        // directory helper returns a path ending in a separator, which the concatenation relies
        // on.
        String filePath = FileUtil.getExternalCacheDir("apk") + CryptoUtil.md5(url) + ".apk";
        L.v("DownloadApkUtil=====>startDownload " + url + "  " + filePath);
        HttpUtil.getInstance().download(url, null, new DownloadResponseHandler(filePath) {
            @Override
            public void onSuccess(int statusCode, File file, Map<String, List<String>> headerMap) {
                super.onSuccess(statusCode, file, headerMap);
                // The callback thread is set by the HTTP layer, so the install is posted to the UI
                // thread before starting an activity.
                UIThread.runOnUiThread(() -> installApk(file));
            }

            @Override
            public void onFailure(int statusCode, String result, Throwable t) {
                super.onFailure(statusCode, result, t);
                UIThread.runOnUiThread(() -> ToastUtil.showBottom(activity, "下载失败，请稍后重试"));
            }
        });
    }

    private void installApk(File file) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(FileUtil.getUriForFile(activity, file), "application/vnd.android.package-archive");
            // NEW_TASK lets the installer run in its own task, and the read grant lets it open a
            // FileProvider content Uri on Android 7.0 and later.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showBottom(activity, "安装失败");
        }
    }
}
