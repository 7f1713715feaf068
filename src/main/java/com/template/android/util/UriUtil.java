/*
 * Turns a file or content Uri into a readable local path, copying the content into the cache image
 * folder when no usable path can be found.
 */
package com.template.android.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;

/**
 * Uri 转文件路径
 */
public class UriUtil {

    /**
     * file:// 直接取路径；content:// 先查 _data，拿不到可读的文件时复制到缓存目录
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) {
            // Any scheme other than file or content gives null.
            return null;
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                // A _data path is used only if it exists and can be read; otherwise the code falls
                // through to copying.
                if (!TextUtils.isEmpty(path) && new File(path).canRead()) {
                    return path;
                }
            }
        } catch (Exception e) {
            // Query errors are only logged, so a failing provider still gets the copy fallback.
            L.v("UriUtil=====>query error: " + e);
        }
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
        // The extension comes from the MIME type; an unknown type gives a name with no extension,
        // and the current time keeps the names apart.
        String destPath = FileUtil.getCacheImagePath() + "uri_" + System.currentTimeMillis() + (ext == null ? "" : "." + ext);
        return ImageUtil.uriToPath(context, uri, destPath) ? destPath : null;
    }
}
