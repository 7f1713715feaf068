/*
 * Bridges AppLog identity callbacks to EventReporter: when device ids load locally or arrive
 * remotely, it posts an event using the context and instance given at construction, and when the
 * OAID loads, it stores the id on EventReporter.
 */
package com.bytedance.ads.convert.utils;

import android.content.Context;

import com.bytedance.applog.IAppLogInstance;
import com.bytedance.applog.IDataObserver;
import com.bytedance.applog.IOaidObserver;

import org.json.JSONObject;

public class AppLogCallback implements IOaidObserver, IDataObserver {

    private Context context;
    private IAppLogInstance appLogInstance;

    public AppLogCallback(Context context, IAppLogInstance appLogInstance){
        this.context = context;
        this.appLogInstance = appLogInstance;
    }

    @Override
    public void onAbVidsChange(String vids, String extVids) {

    }

    @Override
    public void onIdLoaded(String did, String iid, String ssid) {
        EventReporter.postEvent(context, appLogInstance);
    }

    @Override
    public void onRemoteIdGet(boolean changed, String oldDid, String newDid, String oldIid, String newIid, String oldSsid, String newSsid) {
        // Posts whether or not the changed flag is set, so a remote answer with unchanged ids
        // still triggers a report.
        EventReporter.postEvent(context, appLogInstance);
    }

    @Override
    public void onRemoteConfigGet(boolean changed, JSONObject config) {

    }

    @Override
    public void onRemoteAbConfigGet(boolean changed, JSONObject config) {

    }

    @Override
    public void onOaidLoaded(IOaidObserver.Oaid oaid) {
        // Only the id string is kept, in a static field shared across every caller of
        // EventReporter.
        EventReporter.oaid = oaid.id;
    }
}
