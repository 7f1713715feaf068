/*
 * Manages downloaded React Native bundles. download fetches a zip into a new folder, unzips it,
 * writes a flag file and stores the RNBundleInfo through SPUtil; getBundleFile and getBundleId
 * read that info back through getBundleInfo. Before use, the stored info must have a positive id,
 * a local path and the current app version name, and both the bundle file and the flag-<id> file
 * must exist. Otherwise the whole bundle root is deleted and the stored info cleared. Once info
 * passes these checks it is cached in a static field.
 */
package com.template.android.rnbase;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.template.android.api.DownloadResponseHandler;
import com.template.android.api.base.HttpUtil;
import com.template.android.base.Config;
import com.template.android.bean.RNBundleInfo;
import com.template.android.util.AppUtil;
import com.template.android.util.CryptoUtil;
import com.template.android.util.DateUtil;
import com.template.android.util.FileUtil;
import com.template.android.util.L;
import com.template.android.util.SPUtil;
import com.template.android.util.task.UIThread;

import java.io.File;
import java.util.List;
import java.util.Map;

public class RNBundleManager {

    /**
     * Set by the first successful check in getBundleInfo and never cleared or replaced here, so a
     * bundle saved later is not returned while this cache is set.
     */
    private static RNBundleInfo curBundleInfo;

    /**
     * Returns the bundle root (external files dir in debug builds), with childDir appended
     * directly and given a trailing separator, and creates the directory, so callers can append
     * file names to the result.
     */
    private static String getBundleFilePath(@Nullable String childDir) {
        String path = FileUtil.getFilesDir("bundle");
        // 调试使用
        if (Config.isDebug) {
            path = FileUtil.getExternalFilesDir("bundle");
        }
        if (!TextUtils.isEmpty(childDir)) {
            path += childDir + File.separator;
        }
        FileUtil.createDir(path);
        return path;
    }

    /**
     * -1 when no valid bundle is available.
     */
    public static int getBundleId() {
        RNBundleInfo bundleInfo = getBundleInfo();
        return bundleInfo == null ? -1 : bundleInfo.getId();
    }

    public static String getBundleFile() {
        RNBundleInfo bundleInfo = getBundleInfo();
        if (bundleInfo == null) {
            return null;
        } else {
            // The local path comes from getBundleFilePath with a child folder, so it already ends
            // in a separator.
            return bundleInfo.getLocalPath() + "index.android.bundle";
        }
    }

    /**
     * Passing null clears the stored info; the curBundleInfo cache is not touched.
     */
    public static void saveBundleInfo(RNBundleInfo bundleInfo) {
        SPUtil.putObject("sp_rnBundleInfo", bundleInfo);
    }

    @Nullable
    private static RNBundleInfo getBundleInfo() {
        if (curBundleInfo != null) {
            return curBundleInfo;
        }

        RNBundleInfo localInfo = SPUtil.getObject("sp_rnBundleInfo", RNBundleInfo.class);

        // 空时 删掉本地存取的包信息
        if (localInfo == null) {
            saveBundleInfo(null);
            return null;
        }

        // 版本信息改变 或 某一项为空，则删除数据包
        if (localInfo.getId() <= 0 || TextUtils.isEmpty(localInfo.getLocalPath()) || TextUtils.isEmpty(localInfo.getAppVersion()) || !localInfo.getAppVersion().equals(AppUtil.getAppVersionName())) {
            FileUtil.deleteFile(getBundleFilePath(null));

            saveBundleInfo(null);
            return null;
        }

        try {
            File bundleFile = new File(localInfo.getLocalPath() + "index.android.bundle");
            // The flag file is written only after a successful unzip, so its presence marks a
            // complete extraction.
            File flagFile = new File(localInfo.getLocalPath() + "flag-" + localInfo.getId());
            if (bundleFile.exists() && flagFile.exists()) {
                curBundleInfo = localInfo;
                return localInfo;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 文件(夹)或flag文件不存在，则清空本地存储的包信息和本地数据包文件夹
        FileUtil.deleteFile(getBundleFilePath(null));

        saveBundleInfo(null);
        return null;
    }


    /**
     * Overload without a listener; the result only says whether the download was started.
     */
    public static boolean download(int id, String url) {
        RNBundleInfo bundleInfo = new RNBundleInfo();
        bundleInfo.setId(id);
        bundleInfo.setUrl(url);
        return download(bundleInfo, null);
    }

    public static boolean download(RNBundleInfo bundleInfo, @Nullable OnDownloadListener downloadListener) {
        // Null info, a non-positive id or an empty URL returns false without starting anything.
        if (bundleInfo == null || bundleInfo.getId() <= 0 || TextUtils.isEmpty(bundleInfo.getUrl())) {
            return false;
        }

        bundleInfo.setAppVersion(AppUtil.getAppVersionName());
        // Each download gets its own folder named <yyyyMMddHHmmssSSS>-<id>-<md5 of url>, so a new
        // download never writes into the folder of the bundle currently in use.
        bundleInfo.setLocalPath(getBundleFilePath(DateUtil.getNowStr("yyyyMMddHHmmssSSS") + "-" + bundleInfo.getId() + "-" + CryptoUtil.md5(bundleInfo.getUrl())));

        L.v("RNBundleManager=====> download start " + " id: " + bundleInfo.getId() + "  url: " + bundleInfo.getUrl());
        // The zip is saved inside the new folder and extracted in place.
        String filePath = bundleInfo.getLocalPath() + "bundle.zip";
        HttpUtil.getInstance().download(bundleInfo.getUrl(), null, new DownloadResponseHandler(filePath) {

            @Override
            public void onSuccess(int statusCode, File file, Map<String, List<String>> headers) {
                super.onSuccess(statusCode, file, headers);
                // Only a result of 1 counts as success; any other value deletes the whole new
                // folder.
                int result = FileUtil.unzip(file, bundleInfo.getLocalPath());
                if (result == 1) {
                    FileUtil.deleteFile(file.getAbsolutePath());
                    // The flag is written and the info saved only after extraction, so an earlier
                    // failure leaves the previously stored info unchanged.
                    FileUtil.createFile(bundleInfo.getLocalPath(), "flag-" + bundleInfo.getId());
                    saveBundleInfo(bundleInfo);
                    L.v("RNBundleManager=====> download end " + " id: " + bundleInfo.getId() + "  filePath: " + bundleInfo.getLocalPath());
                    // Listener calls are posted to the UI thread; the listener may be null, hence
                    // the check inside each posted task.
                    UIThread.runOnUiThread(() -> {
                        if (downloadListener != null) {
                            downloadListener.onSuccess();
                        }
                    });
                } else {
                    FileUtil.deleteFile(bundleInfo.getLocalPath());
                    UIThread.runOnUiThread(() -> {
                        if (downloadListener != null) {
                            downloadListener.onFailure();
                        }
                    });
                }

            }

            @Override
            public void onFailure(int statusCode, String headers, Throwable t) {
                super.onFailure(statusCode, headers, t);
                // Removes the partial folder; the stored info is not changed.
                FileUtil.deleteFile(bundleInfo.getLocalPath());
                L.v("RNBundleManager=====> download fail " + " id: " + bundleInfo.getId() + "   err: " + t.toString());
                UIThread.runOnUiThread(() -> {
                    if (downloadListener != null) {
                        downloadListener.onFailure();
                    }
                });
            }

            @Override
            public void onProgressUpdate(int bytesWritten, int totalSize) {
                super.onProgressUpdate(bytesWritten, totalSize);

                // Each progress update posts its own UI-thread task.
                UIThread.runOnUiThread(() -> {
                    if (downloadListener != null) {
                        downloadListener.onProgressUpdate(bytesWritten, totalSize);
                    }
                });

            }
        });
        // true only means the request was issued; the outcome arrives through the listener.
        return true;
    }

    /**
     * Callbacks of download(RNBundleInfo, ...), each run on the UI thread.
     */
    public interface OnDownloadListener {

        void onSuccess();

        void onFailure();

        void onProgressUpdate(int bytesWritten, int totalSize);
    }
}
