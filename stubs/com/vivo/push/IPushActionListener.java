// Stand-in for Vivo push (com.vivo.push): written from this project's callers only.
package com.vivo.push;

public interface IPushActionListener {
    /** state 0 is success. */
    void onStateChanged(int state);
}
