// Stand-in for Huawei push (com.huawei.hms): written from this project's callers only.
package com.huawei.hms.push;

/** A pushed message; the stand-in delivers none, the service's override only logs it. */
public class RemoteMessage {
}
