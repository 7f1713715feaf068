// Stand-in for Bytedance BDConvert (com.bytedance.ads.convert): written from this project's callers only.
package com.bytedance.ads.convert;

import android.content.Context;

import com.bytedance.ads.convert.utils.AppLogCallback;
import com.bytedance.applog.IAppLogInstance;

/** init registers an AppLogCallback (the app's own class) on the instance as data and OAID observer. */
public class BDConvert {
    private static final BDConvert INSTANCE = new BDConvert();

    public static BDConvert getInstance() {
        return INSTANCE;
    }

    public void init(Context context, IAppLogInstance instance) {
        AppLogCallback callback = new AppLogCallback(context.getApplicationContext(), instance);
        instance.addDataObserver(callback);
        instance.setOaidObserver(callback);
    }
}
