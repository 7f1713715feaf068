/*
 * Turns a URL or URI into a screen to open. The query parameters go into a Bundle, and the path
 * sends the request to the main screen, to a RouterFun method, to a registered native activity, or
 * by default to an RN screen, followed by the open animation chosen by openStyle. Native routes
 * live in routerMap, which initRouter fills; it must run before router can find them, and any
 * other path falls back to RNActivity. rnRouterList holds RN paths registered at runtime and can
 * be cleared. The class also reads ActivityUtil.activityList to find the topmost unfinished screen
 * and the most recent screens, and routes deep links based on whether RN is initialised and the
 * app is in front.
 */
package com.template.android.util.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.template.android.activity.DebugActivity;
import com.template.android.activity.MainActivity;
import com.template.android.activity.RNActivity;
import com.template.android.activity.SplashActivity;
import com.template.android.activity.WebActivity;
import com.template.android.activity.log.LogListActivity;
import com.template.android.base.BaseActivity;
import com.template.android.rnbase.RNEventManager;
import com.template.android.rnbase.RNInstanceManager;
import com.template.android.util.AppFrontBackHelper;
import com.ynjkeji.box.mhnn.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * 去其他界面的跳转工具类
 */

public class RouterUtil {
    /**
     * Static, so registrations last for the life of the process. Each path maps to an activity
     * class, and the first registration of a path wins.
     */
    private static HashMap<String, Class> routerMap = new HashMap<>();
    /**
     * An ordered list used as a set of RN route paths; contains() is linear in its size.
     */
    private static List<String> rnRouterList = new ArrayList<>();

    public static void initRouter() {
        //注册界面跳转地址
        registerRouter("debug", DebugActivity.class);
        registerRouter("logList", LogListActivity.class);
        registerRouter("web", WebActivity.class);
    }

    /**
     * Duplicates are ignored rather than overwritten, so running initRouter again keeps the
     * existing classes.
     */
    private static void registerRouter(String path, Class clazz) {
        if (!routerMap.containsKey(path)) {
            routerMap.put(path, clazz);
        }
    }

    public static boolean checkRNRouter(String routerPath) {
        return rnRouterList.contains(routerPath);
    }

    /**
     * Synchronized on the class, so two threads cannot both pass the contains check and add the
     * same path twice.
     */
    public synchronized static void registerRNRouter(String routerPath) {
        if (!rnRouterList.contains(routerPath)) {
            rnRouterList.add(routerPath);
        }
    }

    public static void cleanRNRouterRecord() {
        rnRouterList.clear();
    }

    /**
     * 最上层未关闭的界面
     */
    public static Activity getCurActivity() {
        // Walks from the end of the list, treating the last entry as the topmost, and skips
        // screens that are finishing. Returns null when the list is empty or every screen is
        // finishing.
        for (int i = ActivityUtil.activityList.size() - 1; i >= 0; i--) {
            BaseActivity activity = ActivityUtil.activityList.get(i);
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    public static List<BaseActivity> getAllActivityList() {
        // Returns a copy, so callers can change it without touching ActivityUtil's list.
        return new ArrayList<>(ActivityUtil.activityList);
    }

    /**
     * 最新打开的 n 个界面
     */
    public static List<BaseActivity> getLastActivityList(int n) {
        List<BaseActivity> list = getAllActivityList();
        // Takes a view of the copy. With 5 screens and n = 2 it returns indices 3 and 4, and an n
        // larger than the size returns the whole list. A negative n puts the start past the size,
        // and subList throws.
        return list.subList(Math.max(0, list.size() - n), list.size());
    }

    public static void gotoSplash(Activity activity) {
        // Clears the existing screens before starting the splash screen, then applies openStyle 3,
        // the fade transition.
        ActivityUtil.exitAllActivityExceptSpecify(null);
        SplashActivity.startActivity(activity, null);
        pushAnim(activity, 3);
    }

    /**
     * 最优化处理 （根据应用打开方式跳转）
     */
    public static void routerDeepLink(Context context, String target) {
        if (context == null) {
            return;
        }

        // The target travels under key_router to whichever screen opens next.
        Bundle bundle = new Bundle();
        bundle.putString("key_router", target);
        // There are three cases. If RN is ready and the app is in the foreground,
        // RouterWillOpenEvent with the target goes to RN. If RN is ready but the app is in the
        // background, MainActivity opens at main/home with the bundle. If RN is not initialised,
        // the app restarts from SplashActivity, which gets the bundle.
        if (RNInstanceManager.isRNInitialized()) {
            if (AppFrontBackHelper.isAppFront) {
                RNEventManager.sendEvent("RouterWillOpenEvent",target);
            } else {
                MainActivity.startActivity(context, "main/home", bundle);
            }
        } else {
            SplashActivity.startActivity(context, bundle);
        }
    }

    public static void router(Activity activity, String url) {
        router(activity, url, null);
    }

    public static void router(Activity activity, String url, Bundle bundle) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        try {
            // The try/catch covers the whole dispatch in the Uri overload, so a failure in any
            // target only prints a stack trace.
            router(activity, Uri.parse(url), bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 按路径分发到主页、方法、原生界面或RN界面，查询参数放入 bundle
     */
    public static void router(Activity activity, Uri uri, Bundle bundle) {
        if (activity == null || uri == null) {
            return;
        }
        // A caller's bundle is filled in place, so query parameters overwrite keys of the same
        // name that it already holds.
        if (bundle == null) {
            bundle = new Bundle();
        }
        Set<String> paramSet = uri.getQueryParameterNames();
        if (paramSet != null && paramSet.size() > 0){
            for (String paramKey : paramSet) {
                // Each value is stored as a string. For a repeated key, getQueryParameter returns
                // only the first value.
                String paramValue = uri.getQueryParameter(paramKey);
                bundle.putString(paramKey, paramValue);
            }
        }

        String scheme = uri.getScheme();
        String routPath = uri.getPath();
        // Any http or https link goes to the web route with the whole link under url, so its own
        // path is ignored. For example, an https link with path /a and query b=1 opens WebActivity
        // with both url and b set.
        if ("http".equals(scheme) || "https".equals(scheme)) {
            bundle.putString("url", uri.toString());
            routPath = "web";
        }
        if (TextUtils.isEmpty(routPath)) {
            return;
        }
        // Paths from a URI start with a slash but routerMap keys do not, so the slash is stripped:
        // /debug becomes debug.
        if (routPath.startsWith("/")) {
            routPath = routPath.substring(1);
        }
        // For main, the id parameter is passed to MainActivity separately and removed from the
        // bundle. This branch returns early, so no push animation is applied.
        if ("main".equals(routPath)) {
            String routePathId = bundle.getString("id");
            bundle.remove("id");
            gotoMain(activity, routePathId, bundle);
            return;
        } else if (routPath.startsWith("method")) {
            // A path starting with method dispatches on its last segment, so method/openApp calls
            // openApp. A bare method passes method itself as the name, which matches no case.
            RouterFun.doFun(activity, routPath.substring(routPath.lastIndexOf("/") + 1), bundle);
        } else if (routerMap.containsKey(routPath)) {
            gotoNative(activity, routPath, bundle);
        } else {
            // Every path not registered as native is treated as an RN route, including unknown
            // ones.
            gotoRN(activity, routPath, bundle);
        }
        // openStyle can arrive as a query string or as an int the caller put in the bundle. The
        // string is tried first; otherwise getInt with default 0 is turned into text. A
        // non-numeric string such as fast leaves openStyle at 0, and pushAnim then overrides
        // nothing.
        int openStyle = 0;
        try {
            String openStyleStr = bundle.getString("openStyle");
            if (TextUtils.isEmpty(openStyleStr)) {
                openStyleStr = bundle.getInt("openStyle", 0) + "";
            }
            openStyle = Integer.parseInt(openStyleStr);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        pushAnim(activity, openStyle);
    }

    // **************************************** 跳转时的起止动画begin ******************************************************
    public static void pushAnim(Activity activity, int openStyle) {
        if (activity == null) return;
        // Style 3 fades, 2 turns animation off and 1 slides in from the bottom. Any other value
        // keeps the system default transition.
        if (openStyle == 3) {
            activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        } else if (openStyle == 2) {
            activity.overridePendingTransition(0, 0);
        } else if (openStyle == 1) {
            //由下向上滑入
            activity.overridePendingTransition(R.anim.bottom_in, R.anim.fade_out);
        }
    }

    public static void popAnim(Activity activity, int openStyle) {
        if (activity == null) return;
        // The closing counterpart of pushAnim: with style 1 the screen slides down while the one
        // beneath fades in.
        if (openStyle == 3) {
            activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        } else if (openStyle == 2) {
            activity.overridePendingTransition(0, 0);
        } else if (openStyle == 1) {
            //向下滑出
            activity.overridePendingTransition(R.anim.fade_in, R.anim.bottom_out);
        }
    }
    // **************************************** 跳转时的起止动画end ******************************************************


    // **************************************** 跳转方法begin ******************************************************

    private static void gotoMain(Context context, String id, Bundle bundle) {
        MainActivity.startActivity(context, id, bundle);
    }

    /**
     * 跳转RN界面
     */
    private static void gotoRN(Context context, String routerPath, Bundle bundle) {
        // An empty path opens nothing.
        if (TextUtils.isEmpty(routerPath)) {
            return;
        }
        RNActivity.startActivity(context, routerPath, bundle);
    }

    /**
     * 跳转原生界面
     */
    private static void gotoNative(Activity activity, String routerPath, Bundle bundle) {
        // Request code -1 means the activity starts without a result being expected.
        gotoNative(activity, routerPath, -1, bundle);
    }

    /**
     * 跳转原生界面
     */
    private static void gotoNative(Activity activity, String routerPath, int requestCode, Bundle bundle) {
        // A path missing from routerMap returns without doing anything.
        Class cls = routerMap.get(routerPath);
        if (cls == null) {
            return;
        }
        try {
            Intent intent = new Intent(activity, cls);
            // All query parameters and caller extras reach the activity as intent extras.
            intent.putExtras(bundle);
            if (requestCode != -1) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // **************************************** 跳转方法end ******************************************************
}
