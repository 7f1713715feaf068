/*
 * Resolves app storage directories and does plain file work: create, recursive delete, read as
 * UTF-8, stream copy, recursive listing, unzip, and building shareable Uris. Every directory
 * getter goes through childDir, which appends a separator and the child, then creates the folder,
 * so callers can append file names directly. copy is the shared stream loop used by readFile and
 * unzip.
 */
package com.template.android.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.template.android.base.BaseApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 文件工具，返回的目录路径都以分隔符结尾
 */
public class FileUtil {

    /**
     * 内部存储 files 目录
     */
    public static String getFilesDir(String child) {
        // With an empty child this returns the files root itself, still ending in a separator.
        return childDir(BaseApplication.getInstance().getFilesDir(), child);
    }

    /**
     * 外部存储的 files 目录（不可用时用内部存储）
     */
    public static String getExternalFilesDir(String child) {
        File dir = BaseApplication.getInstance().getExternalFilesDir(null);
        return childDir(dir != null ? dir : BaseApplication.getInstance().getFilesDir(), child);
    }

    /**
     * 外部存储的 cache 目录（不可用时用内部存储）
     */
    public static String getExternalCacheDir(String child) {
        File dir = BaseApplication.getInstance().getExternalCacheDir();
        return childDir(dir != null ? dir : BaseApplication.getInstance().getCacheDir(), child);
    }

    /**
     * 图片缓存目录
     */
    public static String getCacheImagePath() {
        return getExternalCacheDir("image");
    }

    /**
     * Builds root + separator [+ child + separator] and makes sure it exists; for example child
     * "apk" under /x/cache gives "/x/cache/apk/". A failed mkdirs is ignored, and the path is
     * returned anyway.
     */
    private static String childDir(File root, String child) {
        String path = root.getAbsolutePath() + File.separator;
        if (!TextUtils.isEmpty(child)) {
            path += child + File.separator;
        }
        createDir(path);
        return path;
    }

    public static boolean createDir(String path) {
        File dir = new File(path);
        // Returns true when the directory already exists or was created; a plain file at that path
        // makes it false.
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * 在 dir 下创建文件，失败返回 null
     */
    public static File createFile(String dir, String name) {
        try {
            createDir(dir);
            File file = new File(dir, name);
            if (!file.exists()) {
                // An existing file is returned as is and is never truncated; the return value of
                // createNewFile is not checked.
                file.createNewFile();
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 删除文件或文件夹
     */
    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return delete(new File(path));
    }

    /**
     * Children are deleted depth-first, because File.delete only removes empty directories; the
     * result reflects only the top-level delete, and listFiles gives null for plain files, which
     * skips the loop.
     */
    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }

    public static String readFile(File file) throws IOException {
        try (InputStream is = new FileInputStream(file)) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            copy(is, bos);
            return new String(bos.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    public static void copy(InputStream is, OutputStream os) throws IOException {
        // The 8 KB buffer is reused; only the len bytes actually read are written each pass, and
        // neither stream is closed here, so callers own both.
        byte[] buffer = new byte[1024 * 8];
        int len;
        while ((len = is.read(buffer)) != -1) {
            os.write(buffer, 0, len);
        }
        os.flush();
    }

    /**
     * 文件夹下（含子文件夹）所有文件的路径，文件夹不存在返回 null
     */
    public static List<String> getAllFile(String dir) {
        File root = new File(dir);
        if (!root.isDirectory()) {
            // Null, not an empty list, means the folder is missing, while an existing empty folder
            // gives an empty list.
            return null;
        }
        List<String> list = new ArrayList<>();
        addFiles(root, list);
        return list;
    }

    /**
     * Only files are collected; directories are walked but never added, and an unreadable
     * directory (listFiles null) is skipped.
     */
    private static void addFiles(File dir, List<String> list) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                addFiles(file, list);
            } else {
                list.add(file.getAbsolutePath());
            }
        }
    }

    /**
     * 解压 zip 到 destDir，成功返回 1，失败返回 -1
     */
    public static int unzip(File zip, String destDir) {
        try (ZipFile zipFile = new ZipFile(zip)) {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                // Each entry path is resolved under destDir, and nested names such as "a/b.txt"
                // keep their folders.
                File out = new File(destDir, entry.getName());
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Parent folders are created here, since a file entry can come before, or without,
                // its directory entry.
                createDir(out.getParent());
                try (InputStream is = zipFile.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
                    copy(is, os);
                }
            }
            // Returns 1 after all entries are written; any exception midway gives -1 and can leave
            // already-extracted files in place.
            return 1;
        } catch (Exception e) {
            L.v("FileUtil=====>unzip error: " + e);
            return -1;
        }
    }

    /**
     * 给其他应用使用的文件 Uri（7.0 以上用 FileProvider：authority 为 包名.fileprovider）
     */
    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // FileProvider throws IllegalArgumentException if no configured provider path covers
            // the file, so files must sit under a path the provider exposes.
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }
}
