// Stand-in for Bytedance BDConvert (com.bytedance.ads.convert): written from this project's callers only.
package com.bytedance.ads.convert.utils;

import android.content.Context;

import com.bytedance.applog.IAppLogInstance;

/** Would post the conversion event to the ad server, which does not answer here: does nothing. */
public class EventReporter {
    public static String oaid;

    public static void postEvent(Context context, IAppLogInstance instance) {
    }
}
