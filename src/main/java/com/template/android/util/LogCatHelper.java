/*
 * Appends text lines to per-tag files under the external files "log" folder and can wipe that
 * folder. writeToFile builds the file name from the encoded tag, and cleanAllLogFile deletes the
 * same root that getFileDir(null) returns.
 */
package com.template.android.util;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * 日志文件：每个 tag 一个文件（文件名为 Uri.encode(tag)），每条原样一行
 */
public class LogCatHelper {

    /**
     * 日志文件夹
     */
    public static String getFileDir(String child) {
        // The shared helper already creates the "log" folder; only a child subfolder needs the
        // extra createDir.
        String path = FileUtil.getExternalFilesDir("log");
        if (!TextUtils.isEmpty(child)) {
            path += child + File.separator;
            FileUtil.createDir(path);
        }
        return path;
    }

    /**
     * synchronized makes calls from different threads append whole lines one after another within
     * this class.
     */
    public static synchronized void writeToFile(String tag, String content) {
        String line = content + "\n";
        // The true flag opens in append mode; Uri.encode escapes characters such as "/" so a tag
        // cannot form a path, and a null tag writes to a file named "null".
        try (OutputStream os = new FileOutputStream(new File(getFileDir(null), Uri.encode(String.valueOf(tag))), true)) {
            os.write(line.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            L.v("LogCatHelper=====>writeToFile error: " + e);
        }
    }

    public static void cleanAllLogFile() {
        // Removes the log folder itself along with its files; the next getFileDir call creates it
        // again.
        FileUtil.deleteFile(getFileDir(null));
    }
}
