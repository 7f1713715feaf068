// Stand-in for Bytedance AppLog (com.bytedance.applog): written from this project's callers only.
package com.bytedance.applog;

public interface ILogger {
    void log(String msg, Throwable throwable);
}
