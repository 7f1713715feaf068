package com.template.android.common;

public interface Callback$IntCallback {
    void onResult(int i);
}
