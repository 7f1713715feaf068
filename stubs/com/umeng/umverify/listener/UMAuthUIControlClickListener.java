// Stand-in for UMeng verify one-key login (com.umeng.umverify): written from this project's callers only.
package com.umeng.umverify.listener;

import android.content.Context;

/** Clicks on the login page's own controls: a code and a JSON string (e.g. {"isChecked":true}). */
public interface UMAuthUIControlClickListener {
    void onClick(String code, Context context, String jsonString);
}
