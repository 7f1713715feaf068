// Stand-in for Bytedance AppLog (com.bytedance.applog): written from this project's callers only.
package com.bytedance.applog;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Static face of the default instance. init and start do nothing; no ad server answers
 * here, so no ids arrive and no observer is called.
 */
public class AppLog {
    private static final IAppLogInstance INSTANCE = new IAppLogInstance() {
        private final List<IDataObserver> dataObservers = new ArrayList<>();
        private IOaidObserver oaidObserver;

        @Override
        public void init(Context context, InitConfig config) {
        }

        @Override
        public void start() {
        }

        @Override
        public void addDataObserver(IDataObserver observer) {
            dataObservers.add(observer);
        }

        @Override
        public void setOaidObserver(IOaidObserver observer) {
            oaidObserver = observer;
        }
    };

    public static IAppLogInstance getInstance() {
        return INSTANCE;
    }

    public static void setEncryptAndCompress(boolean enable) {
    }

    public static void init(Context context, InitConfig config) {
        INSTANCE.init(context, config);
    }

    public static void addDataObserver(IDataObserver observer) {
        INSTANCE.addDataObserver(observer);
    }

    public static void start() {
        INSTANCE.start();
    }

    public static String getSdkVersion() {
        return "stand-in";
    }
}
