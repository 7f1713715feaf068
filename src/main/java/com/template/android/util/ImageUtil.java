/*
 * Starts gallery pick, camera capture and system crop activities, then decodes, downsizes,
 * compresses, saves and clears images. The launch methods store their output locations in static
 * fields, which the result handler must read back after the activity returns. getLocalBitmap does
 * the bounded decode that parseDCIMImageToCache compresses into the cache image folder, and
 * uriToPath copies any content Uri into a local file.
 */
package com.template.android.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.template.android.base.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 图片工具：选图、拍照、裁剪、压缩、保存
 */
public class ImageUtil {

    // 拍照输出
    public static Uri cameraImageUri;
    /**
     * Static state shared between the launch call and the later result handling; each new capture
     * overwrites it, so only the latest request is tracked.
     */
    public static String cameraImagePath;
    // 裁剪输出（裁剪应用写入 cropImageUri，再由 uriToPath 复制到 cropImagePath）
    public static Uri cropImageUri;
    /**
     * Set by cropImage to a path that has no file yet; it holds data only once uriToPath copies
     * the crop output into it.
     */
    public static String cropImagePath;

    /**
     * 打开相册，fragment 不为空时由 fragment 启动
     */
    public static void openLocalImage(Activity activity, Fragment fragment, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startForResult(activity, fragment, intent, requestCode);
    }

    /**
     * 拍照，输出到缓存目录的 cameraImagePath
     */
    public static void openCameraPhoto(Activity activity, Fragment fragment, int requestCode) {
        // Only the name is made here; the camera app writes the photo through the Uri, and the
        // file exists only after a successful capture.
        File file = new File(FileUtil.getCacheImagePath(), "camera_" + System.currentTimeMillis() + ".jpg");
        cameraImagePath = file.getAbsolutePath();
        cameraImageUri = FileUtil.getUriForFile(getContext(activity, fragment), file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startForResult(activity, fragment, intent, requestCode);
    }

    /**
     * 系统裁剪
     */
    public static void cropImage(Activity activity, Fragment fragment, int requestCode, Uri uri) {
        long time = System.currentTimeMillis();
        // One timestamp links both names, so crop_T.jpg and crop_out_T.jpg belong to the same
        // request.
        cropImagePath = FileUtil.getCacheImagePath() + "crop_" + time + ".jpg";
        cropImageUri = FileUtil.getUriForFile(getContext(activity, fragment), new File(FileUtil.getCacheImagePath(), "crop_out_" + time + ".jpg"));
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropImageUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        // Putting the output Uri in ClipData lets the read and write grant flags reach the crop
        // app for that Uri, not only for the input data.
        intent.setClipData(ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, cropImageUri));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startForResult(activity, fragment, intent, requestCode);
    }

    /**
     * When activity is null, fragment must be non-null and attached, or this throws or yields
     * null.
     */
    private static Context getContext(Activity activity, Fragment fragment) {
        return activity != null ? activity : fragment.getActivity();
    }

    /**
     * The fragment is preferred so the result goes to its onActivityResult; a missing target
     * activity is only printed, and the caller gets no signal.
     */
    private static void startForResult(Activity activity, Fragment fragment, Intent intent, int requestCode) {
        try {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivityForResult(intent, requestCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 把 uri 的内容复制到 destPath
     */
    public static boolean uriToPath(Context context, Uri uri, String destPath) {
        // Any failure to open the Uri, create the file or copy returns false; a partly written
        // destination file may remain.
        try (InputStream is = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(destPath)) {
            FileUtil.copy(is, os);
            return true;
        } catch (Exception e) {
            L.v("ImageUtil=====>uriToPath error: " + e);
            return false;
        }
    }

    /**
     * 解码图片（maxWidth、maxHeight 大于 0 时等比缩小到范围内），按 quality 压缩到缓存目录
     */
    public static File parseDCIMImageToCache(String path, int quality, int maxWidth, int maxHeight) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        // maxWidth and maxHeight of 0 or less mean no limit on that side.
        Bitmap bitmap = getLocalBitmap(path, maxWidth, maxHeight);
        if (bitmap == null) {
            return null;
        }
        File file = new File(FileUtil.getCacheImagePath(), "image_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream os = new FileOutputStream(file)) {
            // quality is passed to JPEG compression, which takes 0 to 100; the file name uses the
            // current time, so each call writes a new file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
            return file;
        } catch (Exception e) {
            L.v("ImageUtil=====>parseDCIMImageToCache error: " + e);
            return null;
        } finally {
            // Runs on both success and failure, so the bitmap is always freed and the caller only
            // gets the file.
            bitmap.recycle();
        }
    }

    /**
     * 读取本地图片，宽高大于 0 时等比缩小到范围内
     */
    public static Bitmap getLocalBitmap(String path, int maxWidth, int maxHeight) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first decode reads only the size, so no pixels are loaded; unreadable files give
            // a non-positive size and return null below.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int width = options.outWidth;
            int height = options.outHeight;
            if (width <= 0 || height <= 0) {
                return null;
            }
            // scale only shrinks, starting from 1; for 4000x3000 with maxWidth 1000 and no height
            // limit it is 0.25, so the target is 1000x750.
            float scale = 1f;
            if (maxWidth > 0) {
                scale = Math.min(scale, (float) maxWidth / width);
            }
            if (maxHeight > 0) {
                scale = Math.min(scale, (float) maxHeight / height);
            }
            int targetWidth = Math.max(1, Math.round(width * scale));
            int targetHeight = Math.max(1, Math.round(height * scale));
            int sampleSize = 1;
            // Doubles the power-of-two sample size while the subsampled image still covers the
            // target; for 4000x3000 to 1000x750 it goes 1, 2, 4 and stops before 8, because 4000/8
            // = 500 is less than 1000.
            while (width / (sampleSize * 2) >= targetWidth && height / (sampleSize * 2) >= targetHeight) {
                sampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            // With no limits, or an image already inside them, scale stays 1 and the decode is
            // returned without resizing; an exact size match also skips the extra copy.
            if (bitmap == null || scale >= 1f || (bitmap.getWidth() == targetWidth && bitmap.getHeight() == targetHeight)) {
                return bitmap;
            }
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
            // createScaledBitmap can return its input unchanged, and recycling that would destroy
            // the returned bitmap.
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            return scaled;
        } catch (Throwable e) {
            L.v("ImageUtil=====>getLocalBitmap error: " + e);
            return null;
        }
    }

    /**
     * base64（可带 data:image/...;base64, 前缀）转图片
     */
    public static Bitmap base64ToBitmap(String data) {
        try {
            // indexOf gives -1 when there is no comma, so substring(0) keeps the whole string;
            // with a prefix only the text after the first comma is decoded, and a null input is
            // caught and returns null.
            byte[] bytes = Base64.decode(data.substring(data.indexOf(",") + 1), Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            L.v("ImageUtil=====>base64ToBitmap error: " + e);
            return null;
        }
    }

    /**
     * 保存到相册（DCIM），bitmap 为 null 或失败返回 null
     */
    public static File saveBitmapToDCIM(Bitmap bitmap, String name) {
        if (bitmap == null) {
            return null;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // A given name is used as is and overwrites any existing file of that name in DCIM.
        File file = new File(dir, TextUtils.isEmpty(name) ? "IMG_" + System.currentTimeMillis() + ".jpg" : name);
        try {
            dir.mkdirs();
            try (OutputStream os = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            }
            // The media scan makes the new file show up in gallery apps; it runs asynchronously
            // and its result is not awaited.
            MediaScannerConnection.scanFile(BaseApplication.getInstance(), new String[]{file.getAbsolutePath()}, null, null);
            return file;
        } catch (Exception e) {
            L.v("ImageUtil=====>saveBitmapToDCIM error: " + e);
            return null;
        }
    }

    /**
     * 界面销毁时释放 ImageView 持有的图片（只解除引用，不 recycle，图片可能被其他界面共用）
     */
    public static void recycleBitmap(ViewGroup viewGroup) {
        if (viewGroup == null) {
            return;
        }
        // Walks the tree depth-first; nested groups are searched through recursion, and ImageViews
        // that are themselves ViewGroups are never reached.
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof ViewGroup) {
                recycleBitmap((ViewGroup) child);
            } else if (child instanceof ImageView) {
                ((ImageView) child).setImageDrawable(null);
            }
        }
    }
}
