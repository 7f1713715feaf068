/*
 * Exposes two ways to produce image files to React Native under the module name viewCapture.
 * saveImage asks for storage-write permission, then writes a bitmap to the photo gallery folder
 * and reports the outcome through a callback; the bitmap is loaded from a local path or decoded
 * from base64. takeSnapshot reads capture options, converts sizes to pixels, picks an output file
 * and queues a ViewShot task on the UI manager, handing it the promise. getConstants publishes two
 * storage directories for the JavaScript side.
 */
package com.template.android.rnmodule.viewshot;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.uimanager.UIManagerModule;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.template.android.util.FileUtil;
import com.template.android.util.ImageUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;

public class RNViewCaptureModule extends ReactContextBaseJavaModule {

    /**
     * Base name of snapshot files in the image cache; the chosen format is appended as the
     * extension, e.g. ReactNative-snapshot-image.png.
     */
    private static final String TEMP_FILE_PREFIX = "ReactNative-snapshot-image";

    public RNViewCaptureModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public Map<String, Object> getConstants() {
        // React Native reads these when the module is registered and exposes them to JavaScript;
        // CacheDir and FileDir hold FileUtil's external cache and files directories.
        final Map<String, Object> constants = new HashMap<>();
        constants.put("CacheDir", FileUtil.getExternalCacheDir(""));
        constants.put("FileDir", FileUtil.getExternalFilesDir(""));
        return constants;
    }

    @ReactMethod
    private void saveImage(String url, String data, Callback callback) {
        // Without an activity there is nothing to request permission from, so the call returns and
        // the callback is never invoked.
        Activity activity = getCurrentActivity();
        if (activity == null) return;
        // The permission request is made on the UI thread and its result is observed on the main
        // thread, so loading, saving and the callback also run there.
        UiThreadUtil.runOnUiThread(() -> {
            new RxPermissions(activity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(granted -> {
                        if (granted) {
                            Bitmap b = null;
                            if (!TextUtils.isEmpty(url)) {
                                b = ImageUtil.getLocalBitmap(url.startsWith("file://") ? url.replace("file://", "") : url, 0, 0);
                            } else if (!TextUtils.isEmpty(data)) {
                                b = ImageUtil.base64ToBitmap(data);
                            }
                            File f = ImageUtil.saveBitmapToDCIM(b, null);
                            // The bitmap is not used after saving, so it is recycled here; only
                            // the saved file's path is reported.
                            if (b != null) b.recycle();

                            // Callback contract: (true, absolutePath) when a file was written,
                            // otherwise (false), which is also what a denied permission gives.
                            String path = f != null ? f.getAbsolutePath() : null;
                            if (callback != null) {
                                if (!TextUtils.isEmpty(path)) {
                                    callback.invoke(true, path);
                                } else {
                                    callback.invoke(false);
                                }
                            }
                        } else {
                            if (callback != null) callback.invoke(false);
                        }
                    });
        });

    }

    @ReactMethod
    public void takeSnapshot(int reactTag, ReadableMap options, Promise promise) {
        // Both checks come before any option is read, because every later step dereferences
        // options.
        if (getCurrentActivity() == null || options == null) {
            promise.reject("E_UNABLE_TO_SNAPSHOT", "No current activity or no options");
            return;
        }

        ReactApplicationContext reactContext = getReactApplicationContext();

        // Get options
        final String format = options.hasKey("format") ? options.getString("format") : "png";
        Bitmap.CompressFormat extFormat = null;
        // Format names map to compress formats, with jpg and jpeg both giving JPEG; any other name
        // rejects the promise.
        if (format.equals("png")) {
            extFormat = Bitmap.CompressFormat.PNG;
        } else if (format.equals("jpg") || format.equals("jpeg")) {
            extFormat = Bitmap.CompressFormat.JPEG;
        } else if (format.equals("webp")) {
            extFormat = Bitmap.CompressFormat.WEBP;
        }
        if (extFormat == null) {
            promise.reject("E_UNABLE_TO_SNAPSHOT", "Unsupported image format: " + format + ". Try one of: png | jpg | jpeg");
            return;
        }

        // Quality defaults to 1.0 when absent.
        final double quality = options.hasKey("quality") ? options.getDouble("quality") : 1.0;
        final DisplayMetrics dm = reactContext.getResources().getDisplayMetrics();
        // Sizes arrive in density-independent units and are scaled to pixels, e.g. width 150 on a
        // density 2.0 screen gives 300; an absent key leaves null.
        final Integer width = options.hasKey("width") ? (int) (dm.density * options.getDouble("width")) : null;
        final Integer height = options.hasKey("height") ? (int) (dm.density * options.getDouble("height")) : null;
        final Boolean snapshotContentContainer = options.hasKey("snapshotContentContainer") ? options.getBoolean("snapshotContentContainer") : false;
        // result defaults to file; only that value gets an output file here, and any other value
        // passes a null output to ViewShot.
        final String result = options.hasKey("result") ? options.getString("result") : "file";

        // Determine the output file
        try {
            File output = null;
            if ("file".equals(result)) {
                output = FileUtil.createFile(FileUtil.getCacheImagePath(), TEMP_FILE_PREFIX + "." + format);
            }

            // Setup view shot function
            final ViewShot task = new ViewShot(reactTag, format, extFormat, quality, width, height, output, result, snapshotContentContainer, reactContext, promise);

            // Queue the capture on the UI manager
            UIManagerModule uiManagerModule = reactContext.getNativeModule(UIManagerModule.class);
            // The task runs with the UI manager's next batch of view operations, where the view
            // for reactTag can be resolved; ViewShot then settles the promise.
            uiManagerModule.addUIBlock(task);
        } catch (Exception e) {
            // Any exception while creating the file or queuing the task rejects the promise with
            // the view tag.
            promise.reject("E_UNABLE_TO_SNAPSHOT", "Failed to snapshot view tag " + reactTag);
        }
    }

    @Override
    public String getName() {
        // JavaScript reaches this module as viewCapture.
        return "viewCapture";
    }

}
