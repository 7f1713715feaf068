// Stand-in for Bytedance AppLog (com.bytedance.applog): written from this project's callers only.
package com.bytedance.applog;

import android.content.Context;

/** One AppLog instance: observers are kept; no ad server answers, so none is ever called. */
public interface IAppLogInstance {
    void init(Context context, InitConfig config);

    void start();

    void addDataObserver(IDataObserver observer);

    void setOaidObserver(IOaidObserver observer);
}
