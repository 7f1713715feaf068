/*
 * Holds global flags and the app-start setup. initInApplication sets logging from isDebug and
 * returns early outside the main process. In the main process it installs a memory-trim callback,
 * default refresh header and footer, Fresco, a foreground/background listener and the router. It
 * runs initAfterAgreement only if the stored consent flag is true. initAfterAgreement starts the
 * third-party SDKs once per process, guarded by hasInitThird. isDebug has to be set before
 * initInApplication, because logging and Fresco request logging read it there.
 */
package com.template.android.base;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.graphics.Bitmap;

import com.facebook.common.logging.FLog;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.listener.RequestListener;
import com.facebook.imagepipeline.listener.RequestLoggingListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.template.android.common.FrescoMemoryTrimmableRegistry;
import com.template.android.third.BuglyUtil;
import com.template.android.third.bytedance.BytedanceAD;
import com.template.android.third.oaid.OaidSDK;
import com.template.android.third.push.MyPushManager;
import com.template.android.third.umeng.UMSDKUtil;
import com.template.android.util.AppFrontBackHelper;
import com.template.android.util.L;
import com.template.android.util.SPUtil;
import com.template.android.util.router.RouterUtil;
import com.template.android.util.task.UIThread;
import com.template.android.widget.recyclerview.footer.LoadingFooter;
import com.template.android.widget.recyclerview.header.RefreshingHeader;

import java.util.HashSet;
import java.util.Set;

public class Config {

    /**
     * Defaults to false. BaseActivity also reads it to show the debug floating view.
     */
    public static boolean isDebug;//是否为测试模式
    public static boolean hasInitThird = false;//已经初始化三方的东西
    /**
     * BaseActivity reads this in onCreate, so a change affects only activities created afterwards.
     */
    public static boolean isCanScreenshot = true;//是否可以截屏

    /********************************* Application初始化配置项********************************************/
    public static void initInApplication(Application application) {

        L.setIsDebug(isDebug);
        if (isDebug) {
            L.v("Config=====>curProcessName: " + UIThread.getCurProcessName(application));
        }

        // Secondary processes skip everything below, including Fresco initialization and the SDK
        // setup.
        if (!UIThread.isMainProcess(application)) {//不在主进程
            return;
        }

        initLowMemoryMonitor(application);
        initRefreshLayout();
        initImageLoader(application, isDebug);
        initAppFrontBackListener();
        RouterUtil.initRouter();
        // The stored flag defaults to false, so on a fresh install the SDKs are not started until
        // initAfterAgreement is called separately.
        if (SPUtil.getBoolean("sp_hasConsentAgreement_v5", false)) {
            initAfterAgreement();
        }
    }

    /********************************* 同意隐私协议后 进行的初始化********************************************/
    public static void initAfterAgreement() {
        // A second call, for example after consent when startup already ran it, returns at once,
        // so no SDK is initialized twice.
        if (hasInitThird) {
            return;
        }
        hasInitThird = true;
        BaseApplication baseApplication = BaseApplication.getInstance();

        BuglyUtil.init(baseApplication, isDebug);
        OaidSDK.initOaid(baseApplication, null);

        //字节广告
        BytedanceAD.init(baseApplication, null);

        //友盟
        UMSDKUtil.getInstance().init(baseApplication);
        UMSDKUtil.getInstance().accelerateLoginPage(baseApplication);

        //推送
        MyPushManager.init(baseApplication);
    }

    /********************************* 低内存监听********************/
    private static void initLowMemoryMonitor(Application application) {
        application.registerComponentCallbacks(new ComponentCallbacks2() {
            @Override
            public void onConfigurationChanged(Configuration newConfig) {

            }

            @Override
            public void onLowMemory() {
                L.v("lowMemoryMonitor====>onLowMemory");
            }

            @Override
            public void onTrimMemory(int level) {
                L.v("lowMemoryMonitor====>onTrimMemory： " + level);
                // Only moderate and complete trims, at levels 60 and 80, clear the memory caches.
                // Lower levels such as UI_HIDDEN (20) and BACKGROUND (40) only log.
                if (level >= TRIM_MEMORY_MODERATE) {
                    // Any exception here, for example when Fresco is not initialized, is ignored
                    // and the caches are left as they are.
                    try {
                        ImagePipelineFactory.getInstance().getImagePipeline().clearMemoryCaches();
                    } catch (Exception e) {

                    }
                }
            }
        });
    }

    private static void initAppFrontBackListener() {
        // The listener only logs each change between foreground and background.
        AppFrontBackHelper.register((isFront) -> L.v("BMApplication====>isFront：" + isFront));
    }


    /********************************* 刷新的各种设置********************************************/
    private static void initRefreshLayout() {
        // These static creators apply to every SmartRefreshLayout created later that sets no
        // header or footer of its own.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, refreshLayout) -> {
            return new RefreshingHeader(context);
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, refreshLayout) -> new LoadingFooter(context));
    }

    /********************************* 图片加载的各种设置********************************************/
    private static void initImageLoader(Application application, boolean isDebug) {
        ImagePipelineConfig.Builder configBuilder = ImagePipelineConfig.newBuilder(application);
        // Downsampling lets the decoder shrink large images while decoding, and the next line
        // extends resizing and rotation to network images.
        configBuilder.setDownsampleEnabled(true);
        configBuilder.setResizeAndRotateEnabledForNetwork(true);//能够对网络加载的图片进行一次downsample
        // RGB_565 uses 2 bytes per pixel instead of 4 and drops the alpha channel. For example, a
        // 1080x1920 bitmap takes about 4.1 MB instead of 8.3 MB.
        configBuilder.setBitmapsConfig(Bitmap.Config.RGB_565);
        configBuilder.setMemoryTrimmableRegistry(new FrescoMemoryTrimmableRegistry());

        if (isDebug) {
            Set<RequestListener> listeners = new HashSet<>();
            //请求Listener
            listeners.add(new RequestLoggingListener());
            // Fresco's own log output is limited to warnings and above.
            FLog.setMinimumLoggingLevel(FLog.WARN);
            configBuilder.setRequestListeners(listeners);
        }
        // Fresco has to be initialized before any of its views is inflated, which this does during
        // main-process startup.
        Fresco.initialize(application, configBuilder.build());
    }

    public static void clearAnimationCache() {
        // Only the bitmap and encoded memory caches are cleared here, and the disk cache is left
        // untouched. BaseActivity calls this on every destroy.
        Fresco.getImagePipelineFactory().getBitmapCountingMemoryCache().clear();
        Fresco.getImagePipelineFactory().getEncodedCountingMemoryCache().clear();
    }

    /********************************* MainActivity初始化配置项********************************************/
    public static void initInMainActivity(Activity mainActivity) {
    }
}
