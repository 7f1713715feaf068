/*
 * Logs WebView page events through WebViewManager and serves the page's file inputs by starting a
 * picker and reporting the chosen file back. Each file request stores the WebView callback in
 * valueCallback (openFileChooser) or valueCallbackAndroid5 (onShowFileChooser), checks storage
 * permission, and starts a picker with request code 310. The hosting screen must forward its
 * results to onActivityResult, which turns the picked content into a file Uri and calls callBack.
 * callBack answers whichever callback is stored and clears both, and denials, cancels and errors
 * answer with null so the page's input is released.
 */
package com.template.android.util.webview;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.core.content.PermissionChecker;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.template.android.base.BaseFragmentActivity;
import com.template.android.common.Callback;
import com.template.android.util.DialogUtil;
import com.template.android.util.ImageUtil;
import com.template.android.util.JsonUtil;
import com.template.android.util.L;
import com.template.android.util.UriUtil;

import java.io.File;

import rx.android.schedulers.AndroidSchedulers;

/**
 * WebView 的 WebChromeClient：输出日志并处理文件选择
 *
 */

public class FWebChromeClient extends WebChromeClient {
    /**
     * The host used for permission checks, dialogs and starting pickers.
     */
    private Activity activity;
    /**
     * The pending single-Uri callback from openFileChooser; null when no request is open.
     */
    private ValueCallback<Uri> valueCallback;
    /**
     * The pending callback from onShowFileChooser, which expects an array of Uris.
     */
    private ValueCallback<Uri[]> valueCallbackAndroid5;

    public FWebChromeClient(Activity activity) {
        this.activity = activity;
    }

    /**
     * 当WebView加载之后，返回 HTML 页面的标题 Title
     *
     * @param view
     * @param title
     */
    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        log("onReceivedTitle: " + title);
    }

    /**
     * 获取 Web 页中当前加载的进度
     *
     * @param view
     * @param newProgress
     */
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        log("onProgressChanged: " + newProgress);
    }

    /**
     * 当页面 JS 调用 alert() 时的方法调用
     *
     * @param view
     * @param url
     * @param message
     * @param result
     * @return
     */
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        log("onJsAlert: " + message);
        return super.onJsAlert(view, url, message, result);
    }

    /**
     * 当页面 JS 调用 confirm() 时的调用方法
     *
     * @param view
     * @param url
     * @param message
     * @param result
     * @return
     */
    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        log("onJsConfirm: " + message);
        return super.onJsConfirm(view, url, message, result);
    }

    /**
     * 当页面 JS 调用 prompt() 时的调用方法
     *
     * @param view
     * @param url
     * @param message
     * @param defaultValue
     * @param result
     * @return
     */
    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        log("onJsConfirm: " + message);
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    /**
     * 将 WebView 内 Console 信息 消息返回
     *
     * @param consoleMessage
     * @return
     */
    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        log("onConsoleMessage: " + consoleMessage.lineNumber() + "  " + consoleMessage.message() + "  " + consoleMessage.sourceId());
        return super.onConsoleMessage(consoleMessage);
    }

    /**
     * WebView 打开文件选择器的时候调用，这里启动系统文件选择器，在回调中拿到文件的 Uri
     *
     * @param uploadFile
     * @param acceptType
     * @param capture
     */
    @Override
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        log("openFileChooser   acceptType : " + acceptType + "    capture: " + capture);
        // Stored before the picker starts, so callBack can answer it from any later path,
        // including the catch below.
        valueCallback = uploadFile;
        try {
            Intent contIntent = new Intent(Intent.ACTION_GET_CONTENT);
            String contentType = TextUtils.isEmpty(acceptType) ? "*/*" : acceptType;
            String title = TextUtils.isEmpty(capture) ? "File Chooser" : capture;
            contIntent.setType(contentType);
            Intent intent = Intent.createChooser(contIntent, title);
            startActivitySelectPhoto(intent);
        } catch (Exception e) {
            e.printStackTrace();
            callBack(null);
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        log("openFileChooser    fileChooserParams : " + JsonUtil.toJson(fileChooserParams));
        valueCallbackAndroid5 = filePathCallback;
        try {
            if (fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length > 0) {
                if ("video/*".equals(fileChooserParams.getAcceptTypes()[0])) {
                    fileChooserParams.isCaptureEnabled();
                } else if ("image/*".equals(fileChooserParams.getAcceptTypes()[0])) {
                    fileChooserParams.isCaptureEnabled();
                    launchImageLibrary();//选择图片
                    return true;
                }
            }
            Intent targetIntent = fileChooserParams.createIntent();
            startActivitySelectPhoto(targetIntent);
        } catch (Exception e) {
            // On failure the pending callback gets null before false is returned.
            callBack(null);
            return false;
        }
        // Returning true tells the WebView that this class holds the callback and will call it.
        return true;
    }

    private void log(String message) {
        WebViewManager.log(message);
    }

    private void startActivitySelectPhoto(Intent intent) {
        // Type 2 selects the video wording in the permission dialog. Status 1 means granted, -1
        // means denied with no further system prompt, and 0 means denied but the user can still be
        // asked. Every status except 1 answers the page with null.
        checkPermission(2, status -> {
            if (status == 1) {
                // In a BaseFragmentActivity the current fragment starts the picker, so the result
                // arrives in that fragment and has to be passed on to onActivityResult here.
                if (activity instanceof BaseFragmentActivity) {
                    ((BaseFragmentActivity) activity).getCurFragment().startActivityForResult(intent, 310);
                } else {
                    activity.startActivityForResult(intent, 310);
                }
            } else if (status == -1) {
                callBack(null);
                String str = "申请文件读取权限\n\n请前往\"设置\"-\"权限管理\"-打开所需权限。";
                // Only the permanent denial shows the settings hint, because the system will not
                // prompt again.
                DialogUtil.showMissingPermissionDialog(activity, null, str);
            } else {
                callBack(null);
            }
        });
    }

    private void launchImageLibrary() {
        // Follows the same flow as startActivitySelectPhoto, but with the image wording and
        // ImageUtil's local image picker, also on request code 310.
        checkPermission(1, status -> {
            if (status == 1) {
                if (activity instanceof BaseFragmentActivity) {
                    ImageUtil.openLocalImage(null, ((BaseFragmentActivity) activity).getCurFragment(), 310);
                } else {
                    ImageUtil.openLocalImage(activity, null, 310);
                }
            } else if (status == -1) {
                callBack(null);
                String str = "申请文件读取权限\n\n请前往\"设置\"-\"权限管理\"-打开所需权限。";
                DialogUtil.showMissingPermissionDialog(activity, null, str);
            } else {
                callBack(null);
            }
        });
    }

    /**
     * 检查文件读取权限，未授权时先弹窗说明再申请
     */
    private void checkPermission(int type, Callback.IntCallback callback) {
        final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Only READ_EXTERNAL_STORAGE decides whether the dialog is skipped; if it is granted, the
        // callback gets 1 at once.
        int res = PermissionChecker.checkSelfPermission(activity, PERMISSIONS[0]);
        if (res == PermissionChecker.PERMISSION_GRANTED) {
            if (callback != null) {
                callback.onResult(1);
            }
        } else {
            String tip;
            // Type 1 picks the image wording; any other type gets the video wording.
            if (type == 1) {
                tip = "以便您能正常上传图片给到客服，拒绝或取消授权不影响使用其他服务。";
            } else {
                tip = "以便您能正常上传视频给到客服，拒绝或取消授权不影响使用其他服务";
            }
            DialogUtil.show(activity, "申请文件读取权限", tip, "取消", "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Only the positive button requests permissions; cancel answers the page with
                    // null.
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        RxPermissions rxPermissions = new RxPermissions(activity);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // 两个权限合成一个结果：第一个未授权的，全部授权时取最后一个
                            rxPermissions.requestEach(PERMISSIONS)
                                    .reduce((first, next) -> first.granted ? next : first)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(permission -> {
                                        // For example, if READ is granted and WRITE is denied with
                                        // rationale, reduce keeps WRITE and the callback gets 0.
                                        if (permission.granted) {
                                            if (callback != null) {
                                                callback.onResult(1);
                                            }
                                        } else if (permission.shouldShowRequestPermissionRationale) {
                                            if (callback != null) {
                                                callback.onResult(0);
                                            }
                                        } else {
                                            if (callback != null) {
                                                callback.onResult(-1);
                                            }
                                        }
                                    });
                        }
                    } else {
                        callBack(null);
                    }
                }
            });
        }
    }

    public void callBack(Uri uri) {
        L.v("result=======>" + (uri == null ? "null" : uri.getPath()));
        // The single-Uri callback is checked first; if both were set only it is answered, but both
        // are cleared below.
        if (valueCallback != null) {
            valueCallback.onReceiveValue(uri);
        } else if (valueCallbackAndroid5 != null) {
            // A null uri is passed as a null array rather than an empty one, which the WebView
            // reads as a cancel.
            Uri[] uris = null;
            if (uri != null) {
                uris = new Uri[]{uri};
            }
            valueCallbackAndroid5.onReceiveValue(uris);
        }
        // Clearing both makes later calls do nothing until a new file request stores a callback.
        valueCallback = null;
        valueCallbackAndroid5 = null;
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that arrive with no pending request are ignored, so request codes from other
        // screens do nothing here.
        if (valueCallback == null && valueCallbackAndroid5 == null) {
            return;
        }
        Uri result = null;
        // 310 is the picker code used above; 311 reads the file whose path ImageUtil keeps in
        // cameraImagePath.
        if (requestCode == 310) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null && data.getData() != null) {
                    // The content Uri is resolved to a filesystem path and answered as a file Uri.
                    // If no path can be resolved, the answer is null.
                    String imgPath = UriUtil.getPathFromUri(activity, data.getData());
                    if (!TextUtils.isEmpty(imgPath)) {
                        result = Uri.fromFile(new File(imgPath));
                    }
                }
            }
        } else if (requestCode == 311) {
            if (resultCode == Activity.RESULT_OK && ImageUtil.cameraImagePath != null) {
                try {
                    // Copies the image into a cache file through parseDCIMImageToCache with
                    // arguments 100, 0, 0; any failure leaves result null.
                    File cacheFile = ImageUtil.parseDCIMImageToCache(ImageUtil.cameraImagePath, 100, 0, 0);
                    if (cacheFile != null) {
                        result = Uri.fromFile(cacheFile);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // When the result is not OK or no path is stored, the stored path is dropped.
                ImageUtil.cameraImagePath = null;
            }
        }
        // Every branch reaches callBack, so an unknown request code also answers the pending
        // request with null.
        callBack(result);
    }
}
