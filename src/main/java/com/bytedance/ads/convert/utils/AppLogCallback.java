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
    public void onAbVidsChange(String s, String s1) {

    }

    @Override
    public void onIdLoaded(String s, String s1, String s2) {
        // Posts when local ids load and again when remote ids arrive, so one startup can post
        // twice.
        EventReporter.postEvent(context, appLogInstance);
    }

    @Override
    public void onRemoteIdGet(boolean b, String s, String s1, String s2, String s3, String s4, String s5) {
        EventReporter.postEvent(context, appLogInstance);
    }

    @Override
    public void onRemoteConfigGet(boolean b, JSONObject jsonObject) {

    }

    @Override
    public void onRemoteAbConfigGet(boolean b, JSONObject jsonObject) {

    }

    @Override
    public void onOaidLoaded(IOaidObserver.Oaid oaid) {
        // Keeps only the id in a static field shared by all instances; a null oaid throws
        // NullPointerException here.
        EventReporter.oaid = oaid.id;
    }
}
