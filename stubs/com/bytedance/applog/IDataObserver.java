// Stand-in for Bytedance AppLog (com.bytedance.applog): written from this project's callers only.
package com.bytedance.applog;

import org.json.JSONObject;

/** Told when device ids and remote config arrive (never, in the stand-in: no ad server answers). */
public interface IDataObserver {
    void onIdLoaded(String did, String iid, String ssid);

    void onRemoteIdGet(boolean changed, String oldDid, String newDid, String oldIid, String newIid, String oldSsid, String newSsid);

    void onRemoteConfigGet(boolean changed, JSONObject config);

    void onRemoteAbConfigGet(boolean changed, JSONObject config);

    void onAbVidsChange(String vids, String extVids);
}
