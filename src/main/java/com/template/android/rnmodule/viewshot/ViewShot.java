/*
 * UIBlock run with React Native's view hierarchy manager to capture one native view by tag.
 * execute resolves the view, optionally swaps in its first child, and chooses the output by
 * result: a file written at output, a base64 string, or a rejection for other values. capture
 * draws the view into an ARGB_8888 bitmap, scales it when width or height differ from the view's
 * size, and compresses it with format and quality. Errors thrown while capturing, including a
 * zero-size view, are caught in execute and reject the promise with E_UNABLE_TO_SNAPSHOT.
 */
package com.template.android.rnmodule.viewshot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.NativeViewHierarchyManager;
import com.facebook.react.uimanager.UIBlock;
import com.template.android.util.L;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * 截取 RN View 的图：按 tag 找到 View 画成图，有 width/height 时缩放，
 * result 为 "file" 时写入 output 并返回路径，为 "base64" 时返回 base64（无 data-uri 前缀）
 */
public class ViewShot implements UIBlock {

    private static final String ERROR_UNABLE_TO_SNAPSHOT = "E_UNABLE_TO_SNAPSHOT";
    private final int tag;
    private final Bitmap.CompressFormat format;
    /**
     * A fraction, turned into compression quality in capture; 0.8 becomes 80.
     */
    private final double quality;
    /**
     * A null width or height keeps the view's own size for that side.
     */
    private final Integer width;
    private final Integer height;
    private final File output;
    private final String result;
    private final Boolean snapshotContentContainer;
    private final Promise promise;

    public ViewShot(int tag, String extension, Bitmap.CompressFormat format, double quality, Integer width, Integer height,
                    File output, String result, Boolean snapshotContentContainer, ReactApplicationContext reactContext, Promise promise) {
        this.tag = tag;
        this.format = format;
        this.quality = quality;
        this.width = width;
        this.height = height;
        this.output = output;
        this.result = result;
        this.snapshotContentContainer = snapshotContentContainer;
        this.promise = promise;
    }

    @Override
    public void execute(NativeViewHierarchyManager nativeViewHierarchyManager) {
        try {
            // 找不到 View 时 resolveView 抛异常，走下面的 reject
            View view = nativeViewHierarchyManager.resolveView(tag);
            // 截内容时取 ScrollView 之类的第一个子 View（完整内容）
            if (snapshotContentContainer && view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0) {
                view = ((ViewGroup) view).getChildAt(0);
            }
            if ("file".equals(result)) {
                // try-with-resources closes the file even when capture throws. The exception then
                // reaches the outer catch and rejects the promise.
                try (OutputStream os = new FileOutputStream(output)) {
                    capture(view, os);
                }
                // Resolves only after the stream is closed, so the file is complete when JS reads
                // the path.
                promise.resolve(output.getAbsolutePath());
            } else if ("base64".equals(result)) {
                ByteArrayOutputStream os = new ByteArrayOutputStream();
                capture(view, os);
                // NO_WRAP gives one unbroken line with no newline characters.
                promise.resolve(Base64.encodeToString(os.toByteArray(), Base64.NO_WRAP));
            } else {
                promise.reject(ERROR_UNABLE_TO_SNAPSHOT, "Unsupported result: " + result + ". Try one of: file | base64");
            }
        } catch (Throwable e) {
            L.e("ViewShot=====>" + e);
            promise.reject(ERROR_UNABLE_TO_SNAPSHOT, "Failed to capture view snapshot");
        }
    }

    private void capture(View view, OutputStream os) {
        int w = view.getWidth();
        int h = view.getHeight();
        // A view that has not been laid out has zero size and cannot back a bitmap, so capture
        // stops here with a clear message.
        if (w <= 0 || h <= 0) {
            throw new RuntimeException("Impossible to snapshot the view: view is invalid");
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // For example, a 1080x1920 view with width 540 and no height gives 540x1920. Only the
        // given side changes, and the aspect ratio is not kept.
        int outW = width != null ? width : w;
        int outH = height != null ? height : h;
        if (outW != w || outH != h) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, outW, outH, true);
            // The full-size bitmap is recycled once the scaled copy exists, which frees its
            // memory.
            bitmap.recycle();
            bitmap = scaled;
        }
        // Lossless formats such as PNG ignore this quality value.
        bitmap.compress(format, (int) (100 * quality), os);
        bitmap.recycle();
    }
}
