// Stand-in for Xiaomi push (com.xiaomi.mipush.sdk): written from this project's callers only.
package com.xiaomi.mipush.sdk;

/** A pushed message; the stand-in delivers none, the receiver's overrides only log it. */
public class MiPushMessage {
}
