/*
 * Base activity for screens to extend. onCreate registers the activity with ActivityUtil, locks
 * portrait, makes the status bar transparent, hides the action bar, and can block screenshots. It
 * then sets the layout from getLayoutId, calls the subclass hooks onInitView and onInit, and
 * registers on the event bus. Bus events arrive on the main thread in onMessageEvent, which drops
 * those sent under this instance's TAG and passes the rest to onReceiveMessageEvent. onDestroy
 * undoes the setup: it dismisses the loading dialog, unregisters from the bus and the activity
 * list, recycles bitmaps under the decor view and clears Fresco's memory caches.
 */
package com.template.android.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.template.android.bean.MessageEvent;
import com.template.android.third.EventBusUtil;
import com.template.android.util.DownloadApkUtil;
import com.template.android.util.ImageUtil;
import com.template.android.util.L;
import com.template.android.util.SystemUtil;
import com.template.android.util.router.ActivityUtil;
import com.template.android.widget.dialog.LoadingDialog;
import com.template.android.widget.floatView.FloatingViewManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseActivity extends BaseSwipeActivity implements View.OnClickListener {

    private DownloadApkUtil downloadApkUtil;
    /**
     * TAG also serves as this instance's sender id for bus events, so the creation time in
     * milliseconds is appended to tell two instances of the same class apart, unless both are
     * created in the same millisecond.
     */
    protected String TAG = getClass().getSimpleName() + System.currentTimeMillis();
    protected Activity mActivity;
    protected LoadingDialog loadingDialog;

    public BaseActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This runs BaseSwipeActivity.onCreate first, so the swipe-back helper exists before any
        // content view is set.
        super.onCreate(savedInstanceState);
        mActivity = this;
        ActivityUtil.addActivity(this);
        L.e("onCreate===========> " + TAG);

        // Subclasses return false from isScreenOrientationPortrait to leave the orientation
        // unlocked.
        if (isScreenOrientationPortrait()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制为竖屏
        }

        // 透明状态栏
        SystemUtil.transparentStatusBar(getWindow());
        // 隐藏ActionBar
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // 禁止截屏
        setScreenshot();
        // The default of -1 means no content view is set here, and the subclass has to set one
        // itself.
        int layoutId = getLayoutId();
        // setContentView一定要在findViewById之前调用，也就是要在initView()之前调用
        if (layoutId != -1) {
            setContentView(layoutId);
        }
        // onInitView runs before onInit so that views looked up there are ready when onInit reads
        // the saved state.
        onInitView();
        onInit(savedInstanceState);
        // Registration comes after both hooks, so no bus event reaches this activity while its
        // views are still being set up.
        EventBusUtil.register(this);

        // The downloader is created only after the hooks, so a startDownload call made from onInit
        // finds it null and returns without downloading.
        downloadApkUtil = new DownloadApkUtil(this);

        // In debug builds the floating view is added here, then attached in onResume and detached
        // in onPause.
        if (Config.isDebug) {
            FloatingViewManager.getInstance().add();
        }
    }

    public int getLayoutId() {
        return -1;
    }

    //一定要在onCreate方法中调用
    protected void changeStatusBarTextColor(boolean isBlack) {
        SystemUtil.changeStatusBarTextColor(getWindow(), isBlack);
    }

    /**
     * 是否屏幕为竖屏，不是横屏
     */
    protected boolean isScreenOrientationPortrait() {
        return true;
    }

    /**
     * 初始化 要在setContentView之后调用
     */
    public void onInitView() {
    }

    public void onInit(Bundle savedInstanceState) {
    }

    /**
     * 设置禁止截屏
     */
    public void setScreenshot() {
        // When isCanScreenshot is false, FLAG_SECURE keeps this window out of screenshots and
        // screen recordings.
        if (Config.isCanScreenshot) {
            return;
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        super.setSwipeBackEnable(enable);
    }

    public void startDownload(String url) {
        // A download is also skipped once the activity is finishing.
        if (downloadApkUtil == null || isFinishing()) {
            return;
        }
        downloadApkUtil.startDownload(url);
    }

    @Override
    protected void onResume() {
        super.onResume();
        L.e("onResume===========> " + TAG);
        if (Config.isDebug) {
            FloatingViewManager.getInstance().attach(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        L.e("onPause===========> " + TAG);
        if (Config.isDebug) {
            FloatingViewManager.getInstance().detach(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        L.e("onDestroy===========> " + TAG);
        // isDestroyed() 在 onDestroy 里已为 true，hideLoading 不会关，这里直接关掉，窗口不泄漏
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        EventBusUtil.unregister(this);
        ActivityUtil.removeActivity(this);
        // The cast requires the decor view to be a ViewGroup, so every bitmap below the window
        // root is reached.
        ImageUtil.recycleBitmap((ViewGroup) getWindow().getDecorView());

        // This clears the app-wide decoded and encoded memory caches on every activity destroy, so
        // images shown on other screens are decoded again the next time they are needed.
        Config.clearAnimationCache();
    }

    @Override
    public void onClick(View v) {
    }

    //接受消息（这里是主线程）
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // A null sender never matches, because TAG is never null, so such events are always
        // forwarded.
        if (TAG.equals(event.getFrom())) {//自己发送的消息
            return;
        }
        switch (event.getEventType()) {
            default:
                break;
        }
        onReceiveMessageEvent(event);
    }

    /**
     * 扩展用的接受消息
     */
    protected void onReceiveMessageEvent(MessageEvent event) {
    }

    /************************************** 添加的一些常用方法***************************************/

    public void finishNoAnim() {
        finish();
        // A transition of 0, 0 called right after finish suppresses the exit animation.
        overridePendingTransition(0, 0);
    }

    public void hideLoading() {
        // isDestroyed keeps a late call from dismissing a dialog whose window is already gone.
        if (loadingDialog != null && !isDestroyed()) {
            loadingDialog.dismiss();
        }
    }
}
