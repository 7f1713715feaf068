/*
 * Holds a shared single-method callback interface that delivers an integer status.
 */
package com.template.android.common;

public class Callback {

    public interface IntCallback {
        void onResult(int status);
    }
}
