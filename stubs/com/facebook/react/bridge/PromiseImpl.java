// Stand-in for React Native (no JS engine on a JVM), written from this app's callers.
package com.facebook.react.bridge;

/** resolve(value) -> resolve.invoke(value); reject(code, msg) -> reject.invoke(code, msg); answers once. */
public class PromiseImpl implements Promise {
    private Callback mResolve;
    private Callback mReject;

    public PromiseImpl(Callback resolve, Callback reject) {
        mResolve = resolve;
        mReject = reject;
    }

    @Override
    public void resolve(Object value) {
        if (mResolve != null) mResolve.invoke(value);
        mResolve = null;
        mReject = null;
    }

    @Override
    public void reject(String code, String message) {
        if (mReject != null) mReject.invoke(code, message);
        mResolve = null;
        mReject = null;
    }

    @Override
    public void reject(String code, String message, Throwable throwable) {
        reject(code, message);
    }
}
