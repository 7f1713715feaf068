/*
 * Base fragment that follows the same pattern as BaseActivity. onCreateView sets TAG from the
 * class name plus the current time, inflates getLayoutId into mRootView, runs onInitView then
 * onInit, registers on the event bus and returns the root view. Main-thread bus events skip those
 * sent under this TAG and go to onReceiveMessageEvent. findViewById searches only mRootView, and
 * onDestroy dismisses the loading dialog and unregisters from the bus.
 */
package com.template.android.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.template.android.bean.MessageEvent;
import com.template.android.third.EventBusUtil;
import com.template.android.util.L;
import com.template.android.util.SystemUtil;
import com.template.android.widget.dialog.LoadingDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseFragment extends Fragment implements View.OnClickListener {

    /**
     * TAG stays null until onCreateView calls setTAG, and bus registration happens after that, so
     * onMessageEvent never compares against a null TAG.
     */
    protected String TAG = null;
    protected LoadingDialog loadingDialog;
    protected Activity mActivity;
    protected View mRootView;

    public BaseFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = getActivity();
        setTAG();   //设置唯一标识
        L.e("onCreateView===========> " + TAG);

        int layoutId = getLayoutId();
        if (layoutId != -1) {
            // With a null parent, the XML root's layout_width and layout_height are not applied.
            // When layoutId is -1, mRootView stays null, onCreateView returns null and the
            // fragment has no view.
            mRootView = inflater.inflate(layoutId, null);
        }
        onInitView();
        onInit(savedInstanceState);
        EventBusUtil.register(this);
        return mRootView;
    }

    /**
     * 初始化View相关 要在onInit之前调用
     */
    public void onInitView() {
    }

    public void onInit(Bundle savedInstanceState) {
    }

    public int getLayoutId() {
        return -1;
    }

    //一定要在onCreate方法中调用
    protected void changeStatusBarTextColor(boolean isBlack) {
        SystemUtil.changeStatusBarTextColor(getActivity().getWindow(), isBlack);
    }


    protected boolean isActivityOk() {
        // Returns false when there is no host, the host is finishing, or the fragment is detached.
        // hideLoading relies on this to skip dismissing.
        if (mActivity == null || mActivity.isFinishing() || isDetached()) {
            return false;
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 宿主正在关闭时 isActivityOk 为 false，hideLoading 不会关，这里直接关掉，窗口不泄漏
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        EventBusUtil.unregister(this);
    }

    protected <T extends View> T findViewById(int id) {
        // Lookup is limited to this fragment's root, and the result is null before a layout is
        // inflated. T is inferred at the call site without a check.
        return mRootView != null ? mRootView.findViewById(id) : null;
    }

    /**
     * 各种点击事件的实现
     *
     * @param v 控件
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * 设置唯一标识
     */
    private void setTAG() {
        // The millisecond suffix keeps instances of the same fragment class from filtering out
        // each other's events.
        TAG = getClass().getSimpleName() + System.currentTimeMillis();
    }

    /**
     * 接收消息（这里是主线程）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // A null sender never equals the non-null TAG, so those events always reach
        // onReceiveMessageEvent.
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


    /**************************************添加的一些常用方法*************************************************/

    public void hideLoading() {
        if (loadingDialog != null && isActivityOk()) {
            loadingDialog.dismiss();
        }
    }
}
