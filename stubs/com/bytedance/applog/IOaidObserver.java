// Stand-in for Bytedance AppLog (com.bytedance.applog): written from this project's callers only.
package com.bytedance.applog;

/** Told when the OAID is loaded (never, in the stand-in). */
public interface IOaidObserver {
    void onOaidLoaded(Oaid oaid);

    class Oaid {
        public final String id;

        public Oaid(String id) {
            this.id = id;
        }
    }
}
