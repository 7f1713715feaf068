/*
 * Lets JavaScript pick an image from the gallery or the camera, as the "imagePicker" module, with
 * optional cropping, quality and size. A launch call stores the options and the one pending
 * callback, requests permissions, then opens the picker with a request code. onActivityResult
 * switches on that code: it either starts a crop or hands the path to callbackImage, and a crop
 * result is copied on a worker thread before coming back through a Handler. callbackImage
 * compresses the file into the cache, invokes the callback at most once, clears it and resets the
 * options. Only one pick can be pending, since a second launch overwrites the stored callback and
 * options.
 */
package com.template.android.module;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableNativeMap;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.bridge.WritableMap;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.template.android.activity.MainActivity;
import com.template.android.base.BaseFragmentActivity;
import com.template.android.util.AppUtil;
import com.template.android.util.ImageUtil;
import com.template.android.util.L;
import com.template.android.util.UriUtil;

import java.io.File;

import rx.android.schedulers.AndroidSchedulers;

public class RNImagePickerModule extends ReactContextBaseJavaModule implements ActivityEventListener {
    /**
     * Request codes that route picker and crop results in onActivityResult; CODE_CROP_SUCCESS is
     * only a Handler message id.
     */
    private static final int CODE_GET_IMAGE_FROM_CAMERA = 301;
    private static final int CODE_GET_IMAGE_FROM_PHONE = 302;
    private static final int CODE_CROP_IMAGE = 303;
    private static final int CODE_CROP_SUCCESS = 309;
    private final static String REACT_NAME = "imagePicker";

    /**
     * Per-pick options filled by initParams and restored by resetParams after each callback.
     */
    private boolean needCrop;
    private int quality;
    private int width;
    private int height;
    /**
     * The callback for the pick in progress; null means no pick is pending, and results then get
     * ignored.
     */
    private Callback imageCallback;

    public RNImagePickerModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // Registers for activity results so the picker and crop results come back to this module.
        reactContext.addActivityEventListener(this);
    }

    @ReactMethod
    public void launchImageLibrary(ReadableMap options, Callback callback) {
        Activity activity = getCurrentActivity();
        // With no activity the callback is never invoked.
        if (activity == null) {
            return;
        }
        initParams(options);
        imageCallback = callback;
        UiThreadUtil.runOnUiThread(() -> {
            String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
            new RxPermissions(activity)
                    .request(permissions)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(granted -> {
                        // A denial answers with code -2 at once; when access is granted, the
                        // picker result arrives later in onActivityResult.
                        if (granted) {
                            // Opening from the current fragment lets the result reach it first,
                            // where it is forwarded to this module.
                            if (getCurrentActivity() instanceof BaseFragmentActivity) {
                                ImageUtil.openLocalImage(null, ((BaseFragmentActivity) getCurrentActivity()).getCurFragment(), CODE_GET_IMAGE_FROM_PHONE);
                            } else {
                                ImageUtil.openLocalImage(getCurrentActivity(), null, CODE_GET_IMAGE_FROM_PHONE);
                            }
                        } else {
                            callbackImage(-2, null);
                        }
                    });
        });
    }

    @ReactMethod
    public void launchCamera(ReadableMap options, Callback callback) {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            return;
        }
        initParams(options);
        imageCallback = callback;
        UiThreadUtil.runOnUiThread(() -> {
            // The camera also needs storage access, since the photo is written to a file.
            String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
            new RxPermissions(activity)
                    .request(permissions)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(granted -> {
                        if (granted) {
                            if (getCurrentActivity() instanceof BaseFragmentActivity) {
                                ImageUtil.openCameraPhoto(null, ((BaseFragmentActivity) getCurrentActivity()).getCurFragment(), CODE_GET_IMAGE_FROM_CAMERA);
                            } else {
                                ImageUtil.openCameraPhoto(getCurrentActivity(), null, CODE_GET_IMAGE_FROM_CAMERA);
                            }
                        } else {
                            callbackImage(-2, null);
                        }
                    });
        });
    }

    private void initParams(ReadableMap options) {
        // Defaults are restored first, so keys left out never inherit values from an earlier pick.
        resetParams();
        if (options != null) {
            // A map that is not native keeps all defaults.
            if (!(options instanceof ReadableNativeMap)) {
                return;
            }
            ReadableNativeMap map = (ReadableNativeMap) options;
            if (map.hasKey("allowsEditing")) {
                needCrop = map.getBoolean("allowsEditing");
            }
            if (map.hasKey("quality")) {
                quality = map.getInt("quality");
            }
            if (map.hasKey("width")) {
                width = map.getInt("width");
            }
            if (map.hasKey("height")) {
                height = map.getInt("height");
            }
        }
    }

    private void resetParams() {
        // By default the image is cropped, kept at quality 100, and no width or height is passed.
        needCrop = true;
        quality = 100;
        width = 0;
        height = 0;

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        // Results that arrive with no pending pick are dropped.
        if (imageCallback == null) {
            return;
        }

        switch (requestCode) {
            case CODE_GET_IMAGE_FROM_CAMERA:
                // The camera writes to ImageUtil.cameraImageUri, so a missing Uri means there is
                // no photo to use.
                if (resultCode == Activity.RESULT_OK && ImageUtil.cameraImageUri != null && getCurrentActivity() != null) {
                    if (needCrop) {
                        // The crop is launched from MainActivity's current fragment when it is the
                        // host, otherwise from the activity that delivered this result.
                        if (getCurrentActivity() instanceof MainActivity) {
                            ImageUtil.cropImage(null, ((MainActivity) getCurrentActivity()).getCurFragment(), CODE_CROP_IMAGE, ImageUtil.cameraImageUri);
                        } else {
                            ImageUtil.cropImage(activity, null, CODE_CROP_IMAGE, ImageUtil.cameraImageUri);
                        }
                    } else {
                        callbackImage(1, ImageUtil.cameraImagePath);
                    }
                } else {
                    // A cancelled or failed capture clears the stored camera path and Uri, but the
                    // callback stays pending and is not invoked.
                    ImageUtil.cameraImagePath = null;
                    ImageUtil.cameraImageUri = null;
                }
                break;

            case CODE_GET_IMAGE_FROM_PHONE:
                // A cancelled gallery pick does nothing, and the callback is left pending.
                if (resultCode == Activity.RESULT_OK) {
                    if (intent != null && intent.getData() != null && getCurrentActivity() != null) {
                        if (needCrop) {
                            if (getCurrentActivity() instanceof MainActivity) {
                                ImageUtil.cropImage(null, ((MainActivity) getCurrentActivity()).getCurFragment(), CODE_CROP_IMAGE, intent.getData());
                            } else {
                                ImageUtil.cropImage(activity, null, CODE_CROP_IMAGE, intent.getData());
                            }
                        } else {
                            // The content Uri is resolved to a file path before compression.
                            callbackImage(1, UriUtil.getPathFromUri(activity, intent.getData()));
                        }
                    }
                }

                break;

            case CODE_CROP_IMAGE:
                if (resultCode == Activity.RESULT_OK) {
                    if (ImageUtil.cropImageUri != null && getCurrentActivity() != null) {
                        // The Handler binds to the looper of the thread running onActivityResult,
                        // so callbackImage runs back on that thread after the worker finishes.
                        Handler handler = new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                super.handleMessage(msg);
                                if (msg.what == CODE_CROP_SUCCESS) {
                                    L.v("cropImagePath====>" + ImageUtil.cropImagePath);
                                    callbackImage(1, ImageUtil.cropImagePath);
                                    // Cleared after use so a later crop does not reuse a stale
                                    // path.
                                    ImageUtil.cropImagePath = null;
                                }
                            }
                        };
                        new Thread(() -> {
                            // Copies the cropped Uri's content to cropImagePath off the calling
                            // thread.
                            ImageUtil.uriToPath(getCurrentActivity(), ImageUtil.cropImageUri, ImageUtil.cropImagePath);
                            handler.sendEmptyMessage(CODE_CROP_SUCCESS);
                        }).start();
                    }
                }
                break;
        }
    }

    // code: 1 success, -1 no usable image, -2 permission denied
    private void callbackImage(int code, String filePath) {
        L.v("handleImage=====>" + filePath);
        // Non-positive sizes pass 0; positive ones are converted from dp to pixels first.
        File imageFile = ImageUtil.parseDCIMImageToCache(filePath,quality,
                width <= 0 ? 0 : AppUtil.dp2px(width),height <= 0 ? 0 : AppUtil.dp2px(height));
        if (imageCallback != null) {
            WritableMap map = Arguments.createMap();
            // A missing or empty result file turns success into -1.
            if (imageFile != null && imageFile.length() > 0) {
                L.v("imagePick======> fileName: " + imageFile.getName() + "    fileSize:" + imageFile.length() + "   filePath:" + imageFile.getAbsolutePath());
                map.putString("fileName", imageFile.getName());
                map.putString("fileSize", String.valueOf(imageFile.length()));
                map.putString("uri", Uri.fromFile(imageFile).toString());
            } else if (code == 1) {
                code = -1;
            }
            map.putInt("code", code);
            imageCallback.invoke(map);
            // Cleared so the callback, which React Native allows to be invoked only once, cannot
            // fire again.
            imageCallback = null;
        }
        resetParams();
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public String getName() {
        return REACT_NAME;
    }
}
